/*
 * Uploads an avatar image. setParams adds the file with putFile and the token with put, and call
 * sends parts() to the multipart endpoint ApiService.uploadAvatarRequest.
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

/** POST api/UploadAvatarRequest (multipart): Uploads the student's avatar. */
public class UploadAvatarRequest extends FormRequest<StudentLoginEntity> {

    public UploadAvatarRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    public void setParams(File avatar, String token) {
        putFile("avatar", avatar);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.uploadAvatarRequest(parts());
    }
}
