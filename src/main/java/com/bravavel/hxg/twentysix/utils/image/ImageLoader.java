/*
 * Wraps Glide loads. The plain overload uses Glide's defaults. The other two show one drawable
 * both while loading and on failure, and apply the given transformation, such as ImageTransform or
 * RoundedTransform.
 */
package com.bravavel.hxg.twentysix.utils.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images from urls into views.
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Glide.with(fragment) ties the load to the fragment's lifecycle, unlike the Context
     * overloads.
     */
    public static void display(Fragment fragment, BitmapTransformation transformation, String url, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(url).placeholder(placeholder).error(placeholder).transform(transformation).into(imageView);
    }

    public static void display(Context context, BitmapTransformation transformation, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transform(transformation).into(imageView);
    }
}
