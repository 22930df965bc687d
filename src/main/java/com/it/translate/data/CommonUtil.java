package com.it.translate.data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class CommonUtil {

    /**
     * Parses the response body's JSON into the given type; null when there is no body or it can't
     * be read or parsed.
     */
    public static <T> T parseResponse(Response<ResponseBody> response, Class<T> cls, boolean encrypted) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            // string() reads the whole body and closes it, so the body can be read only once.
            return new Gson().fromJson(body.string(), cls);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void copyToClipboard(String text, Activity activity) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clip's label is the text itself.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
