/*
 * Opens one article page in a WebFragment under the "title" extra.
 */
package com.bravavel.hxg.twentysix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.fragment.WebFragment;

/**
 * An article: its "title" over the page "url", or "news_detail" where the caller gives no url.
 */
public class NewsDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.activity_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // Callers use either extra name for the address; "url" wins when both are set, and with
        // neither the fragment gets null.
        if (url == null) {
            url = getIntent().getStringExtra("news_detail");
        }
        // Skipped on recreation, where the restored fragment is already in web_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, new WebFragment(url)).commit();
        }
    }
}
