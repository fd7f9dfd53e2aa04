/*
 * Shows the app name and the installed version name read from the package manager, prefixed with a
 * fixed label.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_name)).setText(R.string.app_name);
        // Starts empty so that, if the package lookup fails, the label still shows with no version
        // after it instead of null.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
    }
}
