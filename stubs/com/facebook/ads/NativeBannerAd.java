// Stand-in for Facebook Audience Network's NativeBannerAd: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Only the view is kept; no clicks are wired.
     */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        registeredView = view;
    }
}
