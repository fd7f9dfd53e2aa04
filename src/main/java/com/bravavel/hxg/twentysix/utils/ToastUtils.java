/*
 * Shows short toasts. showMessage uses the application context, so it needs no Activity.
 */
package com.bravavel.hxg.twentysix.utils;

import android.content.Context;
import android.widget.Toast;

import com.bravavel.hxg.twentysix.base.MyApplication;

public class ToastUtils {

    public static void showMessage(String message) {
        show(MyApplication.getInstance(), message);
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
