/*
 * setParams gathers six fields in the map, five of them ints that put turns into text, and call
 * sends them through ApiService.recommendBooksRequest. The reply is read as
 * BookListListBooksEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookListListBooksEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/RecommendBooksRequest: Recommended books for a grade and term, a page at a time. */
public class RecommendBooksRequest extends FormRequest<BookListListBooksEntity> {

    public RecommendBooksRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * selectedGrade and grade are two separate fields, both sent, and this method does not relate
     * them. Only token can be null, since the others are primitives. For example, page 1 and
     * pageSize 20 go out as "1" and "20".
     */
    public void setParams(int selectedGrade, int selectedTerm, int grade, int pageSize, int page, String token) {
        put("selectedGrade", selectedGrade);
        put("selectedTerm", selectedTerm);
        put("grade", grade);
        put("pageSize", pageSize);
        put("page", page);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.recommendBooksRequest(fields());
    }
}
