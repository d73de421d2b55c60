/*
 * Posts a book id, the student whose copy is viewed, a flag for the viewer's own copy, and the
 * token, and reads the reply as a LibraryLoadBookInfoEntity. load fills these, and call sends them
 * through loadBookInfoRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryLoadBookInfoEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LoadBookInfoRequest: A book's details for a student. */
public class LoadBookInfoRequest extends FormRequest<LibraryLoadBookInfoEntity> {

    public LoadBookInfoRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * targetStudentId and isSelf are both sent on every call, so the caller has to keep the two
     * consistent.
     */
    public void load(String bookId, String targetStudentId, boolean isSelf, String token) {
        put("bookId", bookId);
        put("targetStudentId", targetStudentId);
        put("isSelf", isSelf);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.loadBookInfoRequest(fields());
    }
}
