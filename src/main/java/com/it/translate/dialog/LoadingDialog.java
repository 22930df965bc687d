/*
 * Builds a modal progress dialog in code, with no layout resource.
 */
package com.it.translate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    /**
     * A spinner with a message, which the user can't cancel.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        // The padding is 48 raw pixels, not dp, so it shrinks on denser screens.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        layout.addView(message);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // Nothing closes this dialog for the caller once it is shown, so the caller must call
        // dismiss when its work ends, whether it succeeds or fails.
        dialog.setCancelable(false);
        return dialog;
    }
}
