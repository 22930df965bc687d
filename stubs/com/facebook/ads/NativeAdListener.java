// Stand-in for Facebook Audience Network's NativeAdListener: a plain placeholder, not the real SDK.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
