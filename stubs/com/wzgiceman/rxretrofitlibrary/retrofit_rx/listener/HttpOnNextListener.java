/*
 * Stand-in for the RxRetrofit library's HttpOnNextListener: a small working replacement of the
 * members this app calls. HttpManager hands it the reply's Data as T, or an error.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import android.app.Application;
import android.widget.Toast;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.a_2;

public abstract class HttpOnNextListener<T> {

    /** The reply's Data, read as this listener's type argument (raw listeners get the JSON tree). */
    public abstract void onNext(T t);

    /**
     * A failed request. The message is readable text; the cause's message is the server's code
     * (e.g. "1001"), or a negative number for a network or parse failure. By default the message is
     * shown as a toast.
     */
    public void onError(Throwable e) {
        Application app = a_2.getApplication();
        if (app == null) {
            return;
        }
        String msg = e.getMessage() != null ? e.getMessage() : "请求失败";
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
