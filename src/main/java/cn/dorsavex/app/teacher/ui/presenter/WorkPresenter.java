/*
 * Drives homework and test assignment and the marking workflow: catalogues, paper lists and
 * details, assignment to classes or groups, and marking, reports and experience. Each request
 * method calls an ApiService method and subscribes a NetSubscriber tagged with an endpoint path,
 * with this presenter as the callback. All but correctAddExp first check
 * MyApplication.isNetValidation(). The on* callbacks forward every event and url to the view, and
 * a success calls MyApplication.checkGold() before the view sees it.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AssignPapersToClass;
import cn.dorsavex.app.teacher.bean.AssignPapersToGroup;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class WorkPresenter implements WorkContract.Presenter {
    /**
     * Assigned only in the constructor. The callbacks dereference it without a check, so it must
     * be non-null.
     */
    private WorkContract.View view;

    public WorkPresenter(WorkContract.View view) {
        this.view=view;
    }

    @Override
    public void workIndex() {
        // A false isNetValidation() means no request is made and the view receives no start or
        // error callback.
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().workIndex().subscribe(new NetSubscriber<>("api/teacher/paper/assign/catalogs", this));
        }
    }

    @Override
    public void testIndex() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().testIndex().subscribe(new NetSubscriber<>("api/teacher/paper/assign/cataloglevel1", this));
        }
    }

    @Override
    public void getMyWorkList(String knowledgeId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().myWorkList(knowledgeId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/paperslist", this));
        }
    }

    @Override
    public void workTypes(String code) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().workTypes(code).subscribe(new NetSubscriber<>("api/teacher/paper/assign/types", this));

        }
    }

    @Override
    public void assignExists(String knowledgeId, String categoryId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().assignExists(knowledgeId, categoryId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/exists", this));

        }
    }

    @Override
    public void getAssignClass() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getAssignClass().subscribe(new NetSubscriber<>("api/teacher/paper/assign/assignclass", this));
        }
    }

    @Override
    public void getAssignGroup() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getAssignGroup().subscribe(new NetSubscriber<>("api/teacher/paper/assign/assigngroup", this));

        }
    }

    @Override
    public void getAssignStudent() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getAssignStudent().subscribe(new NetSubscriber<>("api/teacher/paper/assign/assignindividual", this));
        }
    }

    @Override
    public void assignPapersToClass(AssignPapersToClass assignPapersToClass) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().assignPapersToClass(assignPapersToClass).subscribe(new NetSubscriber<>("api/teacher/paper/assign/assignpaperstoclass", this));
        }
    }

    @Override
    public void assignPapersToGroup(AssignPapersToGroup assignPapersToGroup) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().assignPapersToGroup(assignPapersToGroup).subscribe(new NetSubscriber<>("api/teacher/paper/assign/assignpaperstogroup", this));
        }
    }

    @Override
    public void paperInfo(String knowledgeId, String categoryId, boolean isListen) {
        if (MyApplication.isNetValidation()) {
            // isListen chooses between two service calls, paperInfoListen and paperInfo, with the
            // same arguments. Both use the same tag, so the url alone does not show which variant
            // answered.
            if (isListen) {
                ApiService.getAppService().paperInfoListen(knowledgeId,categoryId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/paperinfo", this));
            } else {
                ApiService.getAppService().paperInfo(knowledgeId, categoryId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/paperinfo", this));
            }
        }
    }

    @Override
    public void paperInfoMy(String paperType, String paperId,boolean isListen) {
        if (MyApplication.isNetValidation()) {
            if (MyApplication.isNetValidation()) {
                // Same choice as paperInfo. paperInfoMyListen and paperInfoMy share one tag, and
                // their arguments are the paper type and id rather than knowledge and category
                // ids.
                if (isListen) {
                    ApiService.getAppService().paperInfoMyListen(paperType,paperId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/paperinfowithidtype", this));
                } else {
                    ApiService.getAppService().paperInfoMy(paperType, paperId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/paperinfowithidtype", this));
                }
            }
        }
    }

    @Override
    public void getCorrectList(int pageNum, int pageSize) {
        if (MyApplication.isNetValidation()) {
            // The page number and size are passed through unchecked, so any range rules are left
            // to the service.
            ApiService.getAppService().getCorrectList(pageNum, pageSize).subscribe(new NetSubscriber<>("api/teacher/correct/selectCorrect", this));
        }
    }

    @Override
    public void getStudents() {
        if (MyApplication.isNetValidation()) {
            // Obtained from ApiService.getStudents() directly rather than through getAppService().
            // Its tag is also not an "api/..." path.
            ApiService.getStudents().subscribe(new NetSubscriber<>("correct/students", this));
        }
    }

    @Override
    public void correctStudents(String assignId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().correctStudents(assignId).subscribe(new NetSubscriber<>("api/teacher/correct/selectDetails", this));
        }
    }

    @Override
    public void correctQuestions(String assignId, String userId) {
        if (MyApplication.isNetValidation()) {
            // Takes assignId before userId, while correctPics and correctCommit take userId first,
            // so keep this order when calling.
            ApiService.getAppService().correctQuestions(assignId,userId).subscribe(new NetSubscriber<>("api/teacher/correct/selectPaper", this));
        }
    }

    @Override
    public void correctPics(String userId, String assignId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().correctPics(userId, assignId).subscribe(new NetSubscriber<>("api/teacher/correct/selectAnswerPicture", this));
        }
    }

    @Override
    public void correctCommit(String userId, String assignId, String results, String files, String totalRemarksp) {
        if (MyApplication.isNetValidation()) {
            // Passes all five strings through in the order userId, assignId, results, files,
            // totalRemarksp. Their format is whatever the service method accepts.
            ApiService.getAppService().correctCommit(userId, assignId, results, files, totalRemarksp).subscribe(new NetSubscriber<>("api/teacher/correct/nextStudent", this));
        }
    }

    @Override
    public void correctSendReports(String userIds, String assignId, String type) {
        if (MyApplication.isNetValidation()) {
            // userIds is passed as one string, so several ids must already be combined by the
            // caller.
            ApiService.getAppService().correctSendReports(userIds, assignId, type).subscribe(new NetSubscriber<>("api/teacher/correct/sendReports", this));
        }
    }

    @Override
    public void mntjList(String knowledgeId, String categoryId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().mntjList(knowledgeId, categoryId).subscribe(new NetSubscriber<>("api/teacher/paper/assign/simulatepapers", this));

        }
    }

    @Override
    public void correctAddExp(String type) {
        // Subscribes with no network-validation gate, so the request is issued even when
        // isNetValidation() would be false.
        ApiService.getAppService().correctAddExp(type).subscribe(new NetSubscriber<>("api/teacher/correct/correctAndAddExperience", this));
    }

    @Override
    public void onStart(String url) {
        view.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        // Runs on each success, for any url, before the view is told.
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
