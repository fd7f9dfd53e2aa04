// Stand-in for SmartRefreshLayout's pull-to-refresh layout: only the members this app calls.
// Pulling down at the content's top refreshes, pulling up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is shown here: a drag only shifts the first child by half its distance
 * and snaps it back on release, whereas the library shows an animated header or footer that stays
 * out until a finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downX;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 no drag

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Returns nothing here and only clears the flag that blocks new drags; the library's finish
     * methods return the RefreshLayout and close the header or footer.
     */
    public void finishRefresh(int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayMs);
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore(int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayMs);
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDrag(ev);
                }
                if (dragDirection != 0 && content != null) {
                    content.setTranslationY(dragDirection * Math.max(0, dragDirection * dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && dragDirection * dy >= threshold();
                if (released && dragDirection > 0 && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (released && dragDirection < 0 && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                dragDirection = 0;
                break;
        }
        return true;
    }

    private void startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (refreshing || loading || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        View content = getChildAt(0);
        int direction = dy > 0 ? 1 : -1;
        // canScrollVertically(-1) asks whether the content can still scroll up, (1) down.
        if (content == null || !content.canScrollVertically(-direction)) {
            dragDirection = direction;
        }
    }

    private float threshold() {
        float max = 60 * getResources().getDisplayMetrics().density;
        return Math.max(touchSlop, getHeight() > 0 ? Math.min(getHeight() / 6f, max) : max);
    }
}
