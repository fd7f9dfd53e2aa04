/*
 * Sends one text either as feedback or as a new forum post, chosen by the "type" extra when the
 * screen opens. The submit click checks the trimmed text, builds the service parameters and calls
 * HttpManager with this activity as callback. onSuccess tells the two kinds apart by request code,
 * broadcasts "RefreshClass" after a post and closes the screen. A failure only shows the server
 * message and keeps the text for another try.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A text and a submit button: "type" "1" sends feedback, "2" publishes a post to the forum
 * (RankingFragment reloads on the "RefreshClass" broadcast).
 */
public class FeedBackActivity extends Activity implements View.OnClickListener, DataCallback {

    private EditText contentEdit;
    private boolean post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Only the exact string "2" selects posting; a missing or any other type falls back to
        // feedback.
        post = "2".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.activity_title)).setText(post ? "发帖" : "意见反馈");
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        // Input of only whitespace counts as empty after trimming, so nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("请输入内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        if (post) {
            params.put("service", "App.Comment_CURD.Add");
            // Only posts carry the app key; feedback is sent without it.
            params.put("app_key", ApiConfig.appKey);
            HttpManager.getInstance().request(this, params, this, 10053, 1, 0);
        } else {
            params.put("service", "App.Feedback.Add");
            HttpManager.getInstance().request(this, params, this, 10051, 1, 0);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // The request code is the only link back to which request finished, so it must match the
        // one passed in onClick.
        if (event.requestCode == 10053) {
            ToastUtils.showMessage("发布成功");
            sendBroadcast(new Intent("RefreshClass"));
        } else {
            ToastUtils.showMessage("提交成功，感谢您的反馈");
        }
        finish();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
