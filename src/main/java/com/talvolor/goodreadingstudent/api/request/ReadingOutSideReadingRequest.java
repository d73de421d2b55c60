/*
 * Posts to readingOutSideReadingRequest and reads the reply as a ReadingOutSideReadingEntity. The
 * class has only a constructor and call and puts no field of its own.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ReadingOutSideReadingRequest: The out-of-class reading overview (sends no field). */
public class ReadingOutSideReadingRequest extends FormRequest<ReadingOutSideReadingEntity> {

    public ReadingOutSideReadingRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        // fields() is sent as it is, holding nothing that this class added.
        return service.readingOutSideReadingRequest(fields());
    }
}
