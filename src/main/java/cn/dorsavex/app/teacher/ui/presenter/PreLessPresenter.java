/*
 * Fetches lesson-preparation data for a view: catalogues, courseware, videos, tests,
 * recommendations, likes and gold deductions. Every request method follows one pattern. When
 * MyApplication.isNetValidation() holds, it calls the matching ApiService method and subscribes a
 * NetSubscriber tagged with an endpoint path, with this presenter as its callback. The four on*
 * callbacks pass each event and its url straight through to the view. A successful result first
 * triggers MyApplication.checkGold(). The view is the only state, held from construction onward.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ParamRecommend;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class PreLessPresenter implements PreLessContract.Presenter {
    /**
     * Receives every forwarded callback. It is never null-checked, so it must be non-null before
     * any request completes.
     */
    private PreLessContract.View view;

    public PreLessPresenter(PreLessContract.View view) {
        this.view=view;
    }

    @Override
    public void loadGold(String id) {
        // If isNetValidation() is false, nothing is subscribed and no callback reaches the view,
        // so the caller sees no start, success or error.
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().loadGold(id).subscribe(new NetSubscriber<>("api/teacher/prepare/downlaodingAndReduceGold", this));

        }
    }

    @Override
    public void downloadObtain(String resourceId, String type, String resType) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().downloadObtain(resourceId,type,resType).subscribe(new NetSubscriber<>("api/teacher/download/obtain", this));
        }
    }

    @Override
    public void getCateLog() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().preLessIndex().subscribe(new NetSubscriber<>("api/teacher/preparecourseware/indexes",this));
        }
    }

    @Override
    public void getSrc(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            // Passes the two fixed literals "4" and "02" with the knowledge id wrapped in a
            // one-element array. getPPTs uses the same endpoint and tag with "3" and "03", so both
            // results carry the same url string.
            ApiService.getAppService().preLessPPT("4","02",new String[]{knowledgeId}).subscribe(new NetSubscriber<>("api/teacher/preparecourseware/selectAll",this));
        }
    }

    @Override
    public void getPPTs(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            // Differs from getSrc only in its two fixed literals. A view that needs to tell the
            // two results apart cannot rely on the tag alone.
            ApiService.getAppService().preLessPPT("3","03",new String[]{knowledgeId}).subscribe(new NetSubscriber<>("api/teacher/preparecourseware/selectAll",this));
        }
    }

    @Override
    public void preTest(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().preTest(resId).subscribe(new NetSubscriber<>("api/teacher/prepare/video/test",this));
        }
    }

    @Override
    public void videoInfo(String categoryId, String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            // The single knowledgeId is wrapped in a one-element array because the service method
            // takes an array of ids.
            ApiService.getAppService().videoInfo(categoryId, new String[]{knowledgeId}).subscribe(new NetSubscriber<>("api/teacher/prepare/video/play",this));
        }
    }

    @Override
    public void recom2Class(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().recom2Class(resId).subscribe(new NetSubscriber<>("api/common/res/recommend/class",this));
        }
    }

    @Override
    public void lastKnowledge(String knowledgeId, String lastHomework, String lastTest) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().lastKnowledge(knowledgeId, lastHomework, lastTest).subscribe(new NetSubscriber<>("api/teacher/prepare/lastKnowledge", this));
        }
    }

    @Override
    public void recommend2Class(ParamRecommend paramRecommend) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().recommend2Class(paramRecommend).subscribe(new NetSubscriber<>("api/common/res/recommend", this));
        }
    }

    @Override
    public void videoBase(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().videoBase(resId).subscribe(new NetSubscriber<>("api/teacher/prepare/video/base", this));
        }
    }

    @Override
    public void getPreLessTests() {
        if (MyApplication.isNetValidation()) {
            // Obtained from ApiService.getPreLessTests() directly rather than through
            // getAppService(). Its tag is also not an "api/..." path like the rest.
            ApiService.getPreLessTests().subscribe(new NetSubscriber<>("pre/lesson/test", this));
        }
    }

    @Override
    public void menu2cate(String codeId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().menu2cate(codeId).subscribe(new NetSubscriber<>("api/teacher/prepare/category", this));
        }
    }

    @Override
    public void getArticleRecommClses(String articleId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().preLessArticleRecCls(articleId).subscribe(new NetSubscriber<>("api/teacher/catlogarticle/allClass", this));
        }
    }

    @Override
    public void like(String fileId) {
        if (MyApplication.isNetValidation()) {
            // Like and nolike go to separate endpoints with separate tags, so the view can tell
            // which call succeeded.
            ApiService.getAppService().preVideoLike(fileId).subscribe(new NetSubscriber<>("api/teacher/prepare/like", this));
        }
    }

    @Override
    public void nolike(String fileId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().preVideoNoLike(fileId).subscribe(new NetSubscriber<>("api/teacher/prepare/nolike", this));
        }
    }

    @Override
    public void onStart(String url) {
        view.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        // Called on every success, whichever request produced it, and before the view is told.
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
