/*
 * Builds the form for collecting a sun. setParams stores the two fields in FormRequest's map, and
 * when the base class asks for its Observable, call hands that map to
 * ApiService.collectSunRequest, whose reply is read as StudentLoginEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/CollectSunRequest: Collects one sun. */
public class CollectSunRequest extends FormRequest<StudentLoginEntity> {

    public CollectSunRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * A null argument removes that field instead of sending it.
     */
    public void setParams(String sunRecordId, String token) {
        put("sunRecordId", sunRecordId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.collectSunRequest(fields());
    }
}
