/*
 * Stand-in for the RxRetrofit library's request base class: a small working replacement of the
 * members this app calls. A request keeps its listener (strongly, so a listener held only in a local
 * variable still gets its reply) and its activity, and makes its Retrofit call in getObservable.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.a_2;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;
import rx.Observable;

/** @param <T> the entity the request's reply carries as Data */
public abstract class BaseApi<T> {

    private final HttpOnNextListener listener;
    private final RxAppCompatActivity rxAppCompatActivity;

    /** A null listener is allowed: the request is still made and its reply is ignored. */
    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    /** The request's call on a Retrofit built for {@link #getBaseUrl()}. */
    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    /** The server address: the app's string resource "server_url". */
    public String getBaseUrl() {
        Context context = a_2.getApplication() != null ? a_2.getApplication() : rxAppCompatActivity;
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        return context.getString(id);
    }
}
