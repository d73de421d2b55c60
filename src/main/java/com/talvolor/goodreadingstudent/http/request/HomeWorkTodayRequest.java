/*
 * Fetches the current homework, with the token as the only field. setParams puts it into the
 * FormRequest map, and call passes that map to ApiService.homeWorkTodayRequest, with
 * HomeworkTodayEntity as the type of the reply.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/HomeWorkTodayRequest: Today's homework. */
public class HomeWorkTodayRequest extends FormRequest<HomeworkTodayEntity> {

    public HomeWorkTodayRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Takes one value despite the plural name. A null token leaves the request with no fields.
     */
    public void setParams(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.homeWorkTodayRequest(fields());
    }
}
