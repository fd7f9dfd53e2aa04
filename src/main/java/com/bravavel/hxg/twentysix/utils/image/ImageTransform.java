/*
 * A Glide transformation that scales an image and centre-crops it to exactly the requested size.
 */
package com.bravavel.hxg.twentysix.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops an image to fill its view.
 */
public class ImageTransform extends BitmapTransformation {

    public ImageTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 200×100 image into 100×100 keeps its height and loses 50 px from each side.
        // The target bitmap comes from Glide's pool for reuse.
        return TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // Constant, since this transform has no parameters; Glide uses the id in its cache key.
        return "ImageTransform";
    }
}
