// Stand-in for Facebook Audience Network's Ad: a plain placeholder, not the real SDK.
package com.facebook.ads;

public interface Ad {
}
