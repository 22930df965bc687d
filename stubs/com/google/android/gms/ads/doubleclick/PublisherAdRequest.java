// Stand-in for Google Mobile Ads' PublisherAdRequest: a plain placeholder, not the real SDK.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public final class PublisherAdRequest extends AdRequest {
    private PublisherAdRequest() {}

    /**
     * No setters, unlike the real builder.
     */
    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
