/*
 * Turns an image file into a Base64 string in four steps. encodeImageFile decodes the file and
 * passes the bitmap to scaleBitmap. scaleBitmap re-encodes it as JPEG and decodes it subsampled,
 * so its longer side is near 512 pixels. compressToLimit then lowers JPEG quality until the bytes
 * are at most 100 KB. toBase64 encodes the result as PNG and Base64. The memory size in MB and the
 * dimensions are logged before and after scaling.
 */
package com.it.translate.data;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.it.translate.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public static String encodeImageFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Integer division makes this the size in whole megabytes, so any bitmap under 1 MB logs
        // 0.
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + bitmap.getByteCount() / 1024 / 1024 +
                StringDecoder.decode("") + bitmap.getWidth() + StringDecoder.decode("") +
                bitmap.getHeight());
        bitmap = scaleBitmap(bitmap);
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + bitmap.getByteCount() / 1024 / 1024 +
                StringDecoder.decode("") + bitmap.getWidth() + StringDecoder.decode("") +
                bitmap.getHeight());
        return toBase64(bitmap);
    }

    public static Bitmap scaleBitmap(Bitmap src) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG bytes, not src, are what the rest of this method measures and decodes.
        src.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        if (baos.toByteArray().length / 1024 > 512) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads outWidth and outHeight without allocating pixels, so
        // bitmap_temp is null at this point.
        options.inJustDecodeBounds = true;
        Bitmap bitmap_temp = BitmapFactory.decodeStream(bais, null, options);
        options.inJustDecodeBounds = false;
        int srcw = options.outWidth;
        int srch = options.outHeight;
        int inSampleSize = 1;
        // The longer side picks the divisor, and square images take this branch. For example,
        // 2000×1500 gives (int)(2000/512.0) = 3, while both sides at or below 512 leave the size
        // at 1.
        if (srcw >= srch && srcw > 512.0F) {
            inSampleSize = (int) (options.outWidth / 512.0F);
        } else if (srcw < srch && srch > 512.0F) {
            inSampleSize = (int) (options.outHeight / 512.0F);
        }
        // Keeps the sample size at 1 or more; 1 means no subsampling.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving memory for the
        // decoded bitmap.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A fresh stream over the same bytes is needed because the bounds-only decode already read
        // the first one.
        bais = new ByteArrayInputStream(baos.toByteArray());
        bitmap_temp = BitmapFactory.decodeStream(bais, null, options);
        return compressToLimit(bitmap_temp);
    }

    public static Bitmap compressToLimit(Bitmap src) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100, then tries 90, 80 and so on down to 0, stopping as soon as the
        // bytes are at most 100 KB. For example, 300 KB at 100, 180 KB at 90 and 95 KB at 80 stops
        // at quality 80. After quality 0 is tried the loop ends whatever the size.
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the chosen JPEG bytes back into a bitmap, so compression artefacts carry over
        // while memory use depends only on the dimensions.
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        return bitmap;
    }

    @SuppressLint("NewApi")
    public static String toBase64(Bitmap bitmap) {
        String data = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
                // toByteArray still works after close, since closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                data = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
