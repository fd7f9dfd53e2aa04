/*
 * Decodes a string uri through the application's ContentResolver, so content and file uris take
 * the same path.
 */
package com.bravavel.hxg.twentysix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bravavel.hxg.twentysix.base.MyApplication;

import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes the image at a content or file uri, or returns null when it can't be read.
     */
    public static Bitmap getBitmap(String uri) {
        try {
            InputStream in = MyApplication.getInstance().getContentResolver().openInputStream(Uri.parse(uri));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
