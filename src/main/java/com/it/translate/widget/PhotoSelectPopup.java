/*
 * Small white popup with two icons, camera and photo. Tapping the camera icon reports 1 and
 * tapping the photo icon reports 2 to the listener, then closes the popup. Outside touches and
 * focus let it close when the user taps elsewhere.
 */
package com.it.translate.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.it.translate.R;
import com.it.translate.data.DensityUtil;

public class PhotoSelectPopup extends PopupWindow {


    public PhotoSelectPopup(Context context, PhotoSelectListener listener) {
        super(context);
        // Size is fixed at 88 dp tall by 44 dp wide, converted to pixels for the device density.
        setHeight(DensityUtil.dpToPx(88.0F));
        setWidth(DensityUtil.dpToPx(44.0F));
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select, null, false);
        ImageView img_camera = view.findViewById(R.id.img_pop_camera);
        ImageView img_photo = view.findViewById(R.id.img_pop_photo);
        img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and must not be null.
                listener.onClick(1);
                dismiss();
            }
        });
        img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(2);
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * position is 1 for the camera icon and 2 for the photo icon.
     */
    public interface PhotoSelectListener {
        void onClick(int position);
    }
}
