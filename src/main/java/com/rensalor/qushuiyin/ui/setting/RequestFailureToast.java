package com.rensalor.qushuiyin.ui.setting;

import android.app.Activity;
import android.widget.Toast;

import okhttp3.Response;

/**
 * Tells the user how a logout or unregister request ended badly; their callbacks post it to the UI
 * thread. code 16 (logout) and 19 (unregister): the request failed, cause is the IOException;
 * 17 (logout) and 18 (unregister): the server answered with a bad status, cause is the Response.
 */
public final class RequestFailureToast implements Runnable {
    private final int code;
    private final Activity activity;
    private final Object cause;

    public RequestFailureToast(int code, Activity activity, Object cause) {
        this.code = code;
        this.activity = activity;
        this.cause = cause;
    }

    @Override
    public void run() {
        String message;
        // Only 16 and 19 are read as an exception. Every other code is cast to Response, so a code
        // paired with the wrong cause throws ClassCastException.
        if (code == 16 || code == 19) {
            message = "请求失败：" + ((Exception) cause).getMessage();
        } else {
            // E.g. a server answering 500 gives 服务器响应异常：500.
            message = "服务器响应异常：" + ((Response) cause).code();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
