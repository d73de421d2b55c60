/*
 * Pages through messages. setParams stores token, pageSize and pageIndex in the FormRequest map,
 * with the two ints as text, and call passes it to ApiService.messageListRequest, reading the
 * reply as StudentMessageCenterEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentMessageCenterEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/MessageListRequest: The class's messages, a page at a time. */
public class MessageListRequest extends FormRequest<StudentMessageCenterEntity> {

    public MessageListRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Unlike most requests here, the token comes first, and the map's insertion order follows
     * that, though fields are sent by name. Calling again with a new pageIndex overwrites the old
     * value.
     */
    public void setParams(String token, int pageSize, int pageIndex) {
        put("token", token);
        put("pageSize", pageSize);
        put("pageIndex", pageIndex);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.messageListRequest(fields());
    }
}
