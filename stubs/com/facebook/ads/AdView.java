// Stand-in for Facebook Audience Network's AdView: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view that, once loaded, shows a solid blue box with the word "Ad". */
public class AdView extends FrameLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;

    /**
     * placementId is ignored; loads never reach the network.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.load(this, listener, this::showPlaceholder);
    }

    public void destroy() {
        listener = null;
        removeAllViews();
        setBackground(null);
    }

    private void showPlaceholder() {
        removeAllViews();
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFF3B5998);
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(16);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
