/*
 * HttpManager calls exactly one of these per request, and calls onSuccess only when
 * ResponseEvent.success is true.
 */
package com.bravavel.hxg.twentysix.callback;

import com.bravavel.hxg.twentysix.net.ResponseEvent;

/**
 * Receives the answer to a request made through HttpManager, on the main thread.
 */
public interface DataCallback {

    void onSuccess(ResponseEvent event);

    void onFailure(ResponseEvent event);
}
