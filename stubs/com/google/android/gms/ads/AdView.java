// Stand-in for Google Mobile Ads' AdView: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view that, once loaded, shows a solid blue box with the word "Ad". */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and no size or unit id check is made, unlike Google Mobile Ads, which
     * requires both before loading.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(adListener, this::showPlaceholder);
    }

    private void showPlaceholder() {
        removeAllViews();
        int heightDp = adSize != null ? adSize.heightDp : 50;
        setMinimumHeight((int) (heightDp * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFF1565C0);
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(16);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
