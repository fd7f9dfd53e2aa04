/*
 * Shows a web page in the SDK WebView. The url given to the constructor is kept in the arguments
 * and read back when the view is created, but it loads only once lazyLoad configures the WebView.
 * The settings enable scripts, pop-up windows and DOM storage, and keep the database and app cache
 * in a folder under the app's files directory.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@SuppressLint("ValidFragment")
public class WebFragment extends BaseFragment {

    @Bind(R.id.web_webview)
    WebView web_webview;

    private WebChromeClient webChromeClient = new WebChromeClient(); //针对浏览器的管理，用于处理JavaScript的对话框、网站图标、网站标题以及网页加载进程等
    private WebViewClient webViewClient = new WebViewClient();

    String url;

    public WebFragment() {
    }

    @SuppressLint("ValidFragment")
    public WebFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    protected void lazyLoad() {
        // initWebView needs the bound web_webview and the url read in createView, so it must run
        // after createView.
        attachActivity(getActivity());
        initWebView();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments().getString("url");
        View view = inflater.inflate(R.layout.webfragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initWebView() {
        WebSettings settings = web_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Serves a cached copy when one exists, even a stale one, and goes to the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);
        // The same directory holds both the web database and the app cache.
        String dir = getActivity().getFilesDir().getAbsolutePath() + ApiConfig.CACHE_DIR_NAME;
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheEnabled(true);
        web_webview.setWebChromeClient(webChromeClient);
        web_webview.setWebViewClient(webViewClient);
        web_webview.loadUrl(url);
    }
}
