/*
 * Builds a two-field form, recordId then token in that insertion order, and call passes it to
 * ApiService.deleteRecordRequest. The reply's Data is typed as StudentLoginEntity, the same entity
 * several other write requests use.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/DeleteRecordRequest: Deletes a reading record. */
public class DeleteRecordRequest extends FormRequest<StudentLoginEntity> {

    public DeleteRecordRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Calling this again overwrites both keys, since put replaces an existing map entry.
     */
    public void setParams(String recordId, String token) {
        put("recordId", recordId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.deleteRecordRequest(fields());
    }
}
