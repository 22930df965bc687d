// Stand-in for Google Mobile Ads' PublisherAdView: a plain placeholder, not the real SDK.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads and shows like AdView (loadAd takes a PublisherAdRequest); the first size is used. */
public class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * The real view requests every size given; this keeps one.
     */
    public void setAdSizes(AdSize... adSizes) {
        setAdSize(adSizes.length > 0 ? adSizes[0] : null);
    }
}
