/*
 * Loads catalogue articles and saves or reads a teacher's browsing records, routing each request's
 * progress back to the view. Every request runs only when MyApplication.isNetValidation() holds.
 * It subscribes a NetSubscriber tagged with its endpoint path, with this presenter as the
 * callback. The on* methods forward each event and url unchanged, and a success first calls
 * MyApplication.checkGold().
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class SubjectPresenter implements SubjectContract.Presenter {
    private SubjectContract.View view;
    public SubjectPresenter(SubjectContract.View view) {
        this.view=view;
    }

    @Override
    public void getAllArticle(String menuid) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getAllArticle(menuid).subscribe(new NetSubscriber<>("api/teacher/catlogarticle/allarticle", this));
        }
    }

    @Override
    public void saveRecords(String menuid, String type) {
        if (MyApplication.isNetValidation()) {
            // Saves a record built from the menu id and type. getRecords then reads records back
            // by type alone, from a different endpoint with a different tag.
            ApiService.getAppService().saveRecords(menuid,type).subscribe(new NetSubscriber<>("api/teacher/catlogarticle/teacherRecords", this));
        }
    }

    @Override
    public void getRecords(String type) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getRecords(type).subscribe(new NetSubscriber<>("api/teacher/catlogarticle/teacherUserRecords", this));
        }
    }

    @Override
    public void getArticle(String id) {
        if (MyApplication.isNetValidation()) {
            // When isNetValidation() is false, the call does nothing and the view gets no
            // callback.
            ApiService.getAppService().getArticle(id).subscribe(new NetSubscriber<>("api/teacher/catlogarticle/article", this));

        }
    }

    @Override
    public void onStart(String url) {
        view.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        // Called for every success, before the view receives the result.
        MyApplication.checkGold();
        view.success(url,t);
    }

    @Override
    public void onCompleted(String url) {
        view.completed(url);
    }

    @Override
    public void onError(String url, ApiException e) {
        view.error(url,e);
    }
}
