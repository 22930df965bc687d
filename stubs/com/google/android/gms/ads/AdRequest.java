// Stand-in for Google Mobile Ads' AdRequest: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
