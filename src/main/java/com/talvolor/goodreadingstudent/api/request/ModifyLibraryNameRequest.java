/*
 * Posts a new library name with the session token and reads the reply as a StudentLoginEntity.
 * setParams fills the two fields, and call sends them through modifyLibraryNameRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ModifyLibraryNameRequest: Renames the student's library. */
public class ModifyLibraryNameRequest extends FormRequest<StudentLoginEntity> {

    public ModifyLibraryNameRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The name is put as given, and this class does no trimming or length check.
     */
    public void setParams(String libraryName, String token) {
        put("libraryName", libraryName);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.modifyLibraryNameRequest(fields());
    }
}
