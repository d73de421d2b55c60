/*
 * Registers with a multipart body instead of a plain form. setParams fills eleven text fields and
 * one file in FormRequest's two maps. call sends parts() through ApiService.registerRequest;
 * parts() puts every text field that is set first and the avatar file after them. The reply is
 * read as StudentLoginEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.io.File;

/** POST api/RegisterRequest (multipart): Registers a student, with an avatar. */
public class RegisterRequest extends FormRequest<StudentLoginEntity> {

    public RegisterRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * gender is an int sent as text, for example 1 as "1", while grade stays a string. If avatar
     * is null or not an existing file, putFile drops it and the form is sent with no avatar part.
     * Null strings are left out the same way.
     */
    public void setParams(String deviceId, String phone, String name, int gender, String province, String city, String school, String grade, String className, String birthday, String classId, File avatar) {
        put("deviceId", deviceId);
        put("phone", phone);
        put("name", name);
        put("gender", gender);
        put("province", province);
        put("city", city);
        put("school", school);
        put("grade", grade);
        put("className", className);
        put("birthday", birthday);
        put("classId", classId);
        putFile("avatar", avatar);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        // Uses parts() rather than fields(), so the avatar travels as a file part next to the text
        // fields.
        return service.registerRequest(parts());
    }
}
