/*
 * Sends device id, pre-registration id, mobile number, birthday and an avatar file as one
 * multipart POST, and reads the reply as a StudentLoginEntity. setParams fills the text fields and
 * the file, and call sends them through completeStudentInfoRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.io.File;

/** POST api/CompleteStudentInfoRequest (multipart): Completes a pre-registered student's info, with an avatar. */
public class CompleteStudentInfoRequest extends FormRequest<StudentLoginEntity> {

    public CompleteStudentInfoRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The birthday is passed on as a plain string, so its format is whatever the caller builds.
     */
    public void setParams(String deviceId, String planStudentId, String mobile, String birthday, File avatar) {
        put("deviceId", deviceId);
        put("planStudentId", planStudentId);
        put("mobile", mobile);
        put("birthday", birthday);
        // The avatar goes in through putFile rather than put, which is why call sends parts() and
        // not fields() like the other requests here.
        putFile("avatar", avatar);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.completeStudentInfoRequest(parts());
    }
}
