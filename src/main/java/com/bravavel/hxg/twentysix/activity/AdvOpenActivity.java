/*
 * Shows a web page in a WebFragment under a title, both taken from the launching intent's
 * "Content" and "adv_url" extras.
 */
package com.bravavel.hxg.twentysix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.fragment.WebFragment;

/**
 * A page opened from a list (collections, problems): title "Content", page "adv_url".
 */
public class AdvOpenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.activity_title)).setText(getIntent().getStringExtra("Content"));
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // WebFragment, and adding another would stack a second one in web_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_container, new WebFragment(getIntent().getStringExtra("adv_url"))).commit();
        }
    }
}
