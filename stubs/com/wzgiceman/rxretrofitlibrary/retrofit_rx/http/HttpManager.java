/*
 * Stand-in for the RxRetrofit library's HttpManager: a small working replacement of the members
 * this app calls. It makes a request's call with Retrofit + OkHttp + Gson on Schedulers.io(), bound
 * to the request's activity until it is destroyed, unwraps the reply {"Code","Message","Data"} and
 * hands Data (Code 1000) or an error to the request's listener on the main thread.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {

    /** The reply's Code for success. */
    private static final int SUCCESS = 1000;
    private static final int TIMEOUT_SECONDS = 15;

    private static HttpManager instance;

    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /** Makes the request; its listener (if any) gets the reply's Data or an error on the main thread. */
    @SuppressWarnings("unchecked")
    public void doHttpDeal(BaseApi api) {
        final HttpOnNextListener listener = api.getListener();
        final Type resultType = resultType(listener);
        Observable<Object> reply = api.getObservable(retrofit(api.getBaseUrl()));
        Observable<Object> data = reply
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object body) {
                        return unwrap(body, resultType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RxAppCompatActivity activity = api.getRxAppCompatActivity();
        if (activity != null) {
            data = data.compose(activity.<Object>bindUntilEvent(ActivityEvent.DESTROY));
        }
        data.subscribe(new ReplySubscriber(listener));
    }

    private synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The entity type the listener wants: the type argument of its HttpOnNextListener superclass
     * (the app's listeners are anonymous subclasses {@code new HttpOnNextListener<X>() {...}}).
     * Null for no listener or a raw one: those get the Data JSON tree as it is.
     */
    private static Type resultType(HttpOnNextListener listener) {
        if (listener == null) {
            return null;
        }
        for (Class<?> c = listener.getClass(); c != null && c != HttpOnNextListener.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpOnNextListener.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType || arg instanceof GenericArrayType) {
                    return arg;
                }
                return null;
            }
        }
        return null;
    }

    /** Code 1000: Data read as the result type; any other Code: a ServerException. */
    private Object unwrap(Object body, Type resultType) {
        JsonElement reply;
        if (body instanceof JsonElement) {
            reply = (JsonElement) body;
        } else if (body instanceof ResponseBody) {
            try {
                reply = new JsonParser().parse(((ResponseBody) body).string());
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        } else {
            reply = gson.toJsonTree(body);
        }
        if (!reply.isJsonObject() || !reply.getAsJsonObject().has("Code")) {
            throw new JsonParseException("reply without Code");
        }
        JsonObject object = reply.getAsJsonObject();
        int code = object.get("Code").getAsInt();
        if (code != SUCCESS) {
            JsonElement message = object.get("Message");
            String text = message != null && !message.isJsonNull() ? message.getAsString() : "请求失败";
            throw new ServerException(text, code);
        }
        JsonElement data = object.has("Data") ? object.get("Data") : JsonNull.INSTANCE;
        return resultType == null ? data : gson.fromJson(data, resultType);
    }

    /** A reply whose Code is not success: the message is the server's, the cause's message the code. */
    private static class ServerException extends RuntimeException {
        ServerException(String message, int code) {
            super(message, new Throwable(String.valueOf(code)));
        }
    }

    /** A failure as the app reads it: readable text, and a cause whose message is a code. */
    private static Throwable readable(Throwable e) {
        if (e instanceof ServerException) {
            return e;
        }
        if (e instanceof MalformedJsonException || e instanceof EOFException) {
            return new RuntimeException("数据解析失败", new Throwable("-2"));
        }
        if (e instanceof SocketTimeoutException) {
            return new RuntimeException("网络连接超时", new Throwable("-1"));
        }
        if (e instanceof IOException) {
            return new RuntimeException("网络连接失败", new Throwable("-1"));
        }
        if (e instanceof HttpException) {
            return new RuntimeException("服务器错误（" + ((HttpException) e).code() + "）", new Throwable("-1"));
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException
                || e instanceof NumberFormatException || e instanceof UnsupportedOperationException) {
            return new RuntimeException("数据解析失败", new Throwable("-2"));
        }
        return new RuntimeException("请求失败", new Throwable("-3"));
    }

    /** Hands the result to the listener; keeps a strong reference to it until the request ends. */
    private static class ReplySubscriber extends Subscriber<Object> {
        private final HttpOnNextListener listener;
        /** True while the listener's onNext runs: its own exceptions are the app's, not the request's. */
        private boolean inListener;

        ReplySubscriber(HttpOnNextListener listener) {
            this.listener = listener;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object data) {
            if (listener == null) {
                return;
            }
            inListener = true;
            listener.onNext(data);
            inListener = false;
        }

        @Override
        public void onError(Throwable e) {
            if (inListener) {
                throw Exceptions.propagate(e);
            }
            if (listener != null) {
                listener.onError(readable(e));
            }
        }

        @Override
        public void onCompleted() {
        }
    }
}
