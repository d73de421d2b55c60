/*
 * Keeps one application object for the whole process, reached through getInstance once onCreate
 * has set it. At startup it restores the logged-in user from the JSON saved under "user" in the
 * "config" preferences, or uses an empty entity, then starts the push and chat SDKs.
 * attachBaseContext installs MultiDex, and Android calls it before onCreate.
 */
package com.talvolor.goodreadingstudent;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

public class StudentApplication extends MultiDexApplication {


    /**
     * Stays null until onCreate runs, so getInstance called earlier returns null.
     */
    private static StudentApplication instance;

    /**
     * Screens read the login token from this user; setLoginUser replaces it only in memory and
     * does not write the "user" preference.
     */
    private StudentLoginEntity loginUser;


    public static StudentApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.a_2.a(this);

        // Restore the logged-in user saved as JSON, or start with an empty one
        String userStr = PreferenceHelper.getInstance("config").getString("user");
        if (StringUtils.isEmpty(userStr)) {
            loginUser = new StudentLoginEntity();
        } else {
            loginUser = new Gson().fromJson(userStr, StudentLoginEntity.class);

        }

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        RongIM.init(this);
    }

    public StudentLoginEntity getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(StudentLoginEntity loginUser) {
        this.loginUser = loginUser;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
