/*
 * Stand-in for the RxRetrofit library's init class (the app calls it by this name): a small working
 * replacement of the members this app calls. It keeps the Application, which the library uses for
 * toasts and for reading the server address.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

public class a_2 {

    private static Application application;

    /** Called once from the Application's onCreate. */
    public static void a(Application app) {
        application = app;
    }

    /** The Application given to {@link #a(Application)}, or null before that. */
    public static Application getApplication() {
        return application;
    }
}
