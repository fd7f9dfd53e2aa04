/*
 * A Glide transformation that redraws the image onto a bitmap of the same size, painting through a
 * bitmap shader inside a rounded rectangle. This leaves the corners transparent.
 */
package com.bravavel.hxg.twentysix.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds an image's corners by a radius given in dp.
 */
public class RoundedTransform extends BitmapTransformation {

    private final float radius;

    public RoundedTransform(Context context, int radiusDp) {
        super(context);
        // Converted to pixels once with the system density: radiusDp 8 at density 2.0 gives 16 px.
        radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Keeps the source size, and ARGB_8888 supplies the alpha channel the cut corners need.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The pixel radius is part of the id, so Glide caches each radius separately, for example
        // RoundedTransform16.0.
        return "RoundedTransform" + radius;
    }
}
