/*
 * setParams stores tagName and token in the FormRequest map, and call sends it through
 * ApiService.tagAddRequest. The reply is read as BookScanBookEntity.TagsBean, the same tag type
 * that is nested in the book lookup reply.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookScanBookEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/TagAddRequest: Adds a tag. */
public class TagAddRequest extends FormRequest<BookScanBookEntity.TagsBean> {

    public TagAddRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The name is sent as given, and a null name omits the field.
     */
    public void setParams(String tagName, String token) {
        put("tagName", tagName);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.tagAddRequest(fields());
    }
}
