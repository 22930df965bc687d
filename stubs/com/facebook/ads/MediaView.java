// Stand-in for Facebook Audience Network's MediaView: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows a solid grey-blue box where the ad's media would be. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF546E7A);
    }
}
