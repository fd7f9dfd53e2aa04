/*
 * Logs a user in. The button click checks both fields and sends username and password to the login
 * service through HttpManager. onSuccess reads the user object from the response's "data" member
 * and stores the login flag, name, id and token in PrefUtils. It then closes, returning to the
 * screen that opened it. A failure shows the server message and leaves both fields for another
 * try.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with user name and password; on success keeps the user in PrefUtils and returns.
 */
public class LoginActivity extends Activity implements View.OnClickListener, DataCallback {

    private EditText usernameEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String username = usernameEdit.getText().toString().trim();
        // The password is not trimmed, since leading or trailing spaces may belong to it; only the
        // user name is.
        String password = passwordEdit.getText().toString();
        // If either field is empty, this stops here with a prompt and sends no request.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.showMessage("请输入用户名和密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.User.Login");
        params.put("username", username);
        params.put("password", password);
        HttpManager.getInstance().request(this, params, this, 10050, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // event.data is turned back into text and parsed; the user fields sit under its "data"
        // member.
        JSONObject user = JSONObject.parseObject(event.data.toString()).getJSONObject("data");
        // The flag is kept as the string "true", not a boolean, so readers must compare strings.
        PrefUtils.getInstance().putString(PrefKey.LOGINSTATE, "true");
        PrefUtils.getInstance().putString(PrefKey.USERNAME, user.getString("username"));
        PrefUtils.getInstance().putString(PrefKey.USERID, user.getString("id"));
        PrefUtils.getInstance().putString(PrefKey.USERTOKEN, user.getString("token"));
        ToastUtils.showMessage("登录成功");
        finish();
    }

    @Override
    public void onFailure(ResponseEvent event) {
        ToastUtils.showMessage(event.msg);
    }
}
