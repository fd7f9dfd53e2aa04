/*
 * Gives fragments one delayed loading hook. Subclasses build their view in createView. tryLazyLoad
 * is then called from onActivityCreated, setUserVisibleHint and onHiddenChanged, and runs lazyLoad
 * once when the view exists, the user-visible hint is set and the fragment is not hidden.
 * onDestroyView clears both flags so the next view loads again. The class also keeps at most one
 * progress dialog and an activity reference set through attachActivity.
 */
package com.bravavel.hxg.twentysix.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds its view through createView and runs lazyLoad once that view exists and the page is
 * visible, again after the view has been recreated.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Guards against setUserVisibleHint arriving before onCreateView, when lazyLoad would run with
     * no view to fill.
     */
    private boolean viewCreated;
    private boolean loaded;
    private ProgressDialog loadingDialog;
    protected Activity activity;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        viewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    protected void showLoading(Context context) {
        // Closes any dialog still showing, so repeated calls never leave an earlier one open.
        dismissLoading();
        loadingDialog = ProgressDialog.show(context, null, "加载中...");
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    protected void attachActivity(Activity activity) {
        this.activity = activity;
    }
}
