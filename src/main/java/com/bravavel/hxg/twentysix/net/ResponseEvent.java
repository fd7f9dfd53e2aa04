/*
 * A mutable holder filled on HttpManager's worker thread, then handed to a DataCallback on the
 * main thread. By request code, data is a List or the raw String.
 */
package com.bravavel.hxg.twentysix.net;

/**
 * One answer: the request code and load type the caller sent, the parsed data, the server's
 * status (0 is success, -1 when the server could not be reached) and its message.
 */
public class ResponseEvent {

    public int requestCode;
    public int loadType;
    public Object data;
    public int status;
    public boolean success;
    public String msg;
}
