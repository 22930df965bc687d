// Stand-in for Facebook Audience Network's AdChoicesView: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAdBase ad, boolean roundedIcon) {
        super(context);
    }
}
