/*
 * Keeps a static reference to the running application, set in onCreate, and holds the chosen
 * avatar as PNG bytes.
 */
package com.bravavel.hxg.twentysix.base;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The application; it also keeps the avatar the user picked, as PNG bytes.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private byte[] avatar;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        avatar = out.toByteArray();
    }

    public void clearAvatar() {
        avatar = null;
    }
}
