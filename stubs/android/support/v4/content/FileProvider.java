// Stand-in for the Android support library's FileProvider: a small working replacement, not the real library.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Only builds the content Uri; no provider is registered or consulted. */
public class FileProvider {

    /** Returns content://authority/absolute/path/of/file. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // The library throws IllegalArgumentException for files outside its configured paths; this
        // builds a Uri for any file.
        return new Uri.Builder()
                .scheme("content")
                .authority(authority)
                .path(file.getAbsolutePath())
                .build();
    }
}
