/*
 * Sends a view's class-management requests through ApiService. These cover class info and lists,
 * students, groups and teachers, joining, searching, creating, leaving and dissolving, and grade
 * and size lookups. Each request is skipped when MyApplication.isNetValidation() is false.
 * Otherwise a NetSubscriber receives the path-like key and this presenter as its callback target.
 * The callback methods at the end forward the key unchanged to the view, and onSuccess calls
 * MyApplication.checkGold() first. The presenter holds only the view and enforces no order between
 * requests.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ParamCreateClass;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class ClassManagePresenter implements ClassManageContract.Presenter {

    /**
     * Set only in the constructor; the callbacks below dereference it with no null check.
     */
    private ClassManageContract.View view;

    public ClassManagePresenter(ClassManageContract.View view) {
        this.view = view;
    }

    @Override
    public void getClassInfo(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getClassInfo(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/info", this));
        }
    }

    @Override
    public void checkSchool() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkSchool()
                    .subscribe(new NetSubscriber<>("api/teacher/class/check/school", this));
        }
    }

    @Override
    public void classJoin(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .classJoin(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/join", this));
        }
    }

    @Override
    public void classSchool(String schoolId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .classSchool(schoolId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/school", this));
        }
    }

    @Override
    public void studentDelete(String classId, String studentId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .studentDelete(classId, studentId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/student/remove", this));
        }
    }

    @Override
    public void teacherDelete(String classId, String teacherId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .teacherDelete(classId, teacherId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/teacher/delete", this));
        }
    }

    @Override
    public void teacherDissolve(String classId, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .teacherDissolve(classId, password)
                    .subscribe(new NetSubscriber<>("api/teacher/class/teacher/dissolve", this));
        }
    }

    @Override
    public void teacherExit(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .teacherExit(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/teacher/exit", this));
        }
    }

    @Override
    public void teacherSet(String classId, String teacherId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .teacherSet(classId, teacherId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/teacher/set", this));
        }
    }

    @Override
    public void getClassStudentList(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getClassStudentList(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/student", this));
        }
    }

    @Override
    public void getClassGroupList(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getClassGroupList(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/group", this));
        }
    }

    @Override
    public void getClassTeacherList(String classId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getClassTeacherList(classId)
                    .subscribe(new NetSubscriber<>("api/teacher/class/teacher", this));
        }
    }

    @Override
    public void getClassList() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getClassList()
                    .subscribe(new NetSubscriber<>("api/teacher/class/list", this));
        }
    }

    @Override
    public void classSearch(String classCode) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .classSearch(classCode)
                    .subscribe(new NetSubscriber<>("api/teacher/class/search", this));
        }
    }

    @Override
    public void getGrade() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getGrade()
                    .subscribe(new NetSubscriber<>("api/common/grade", this));
        }
    }

    @Override
    public void classCreate(ParamCreateClass paramCreateClass) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .classCreate(paramCreateClass)
                    .subscribe(new NetSubscriber<>("api/teacher/class/create", this));
        }
    }

    @Override
    public void currentGrade() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .currentGrade()
                    .subscribe(new NetSubscriber<>("api/teacher/class/current/grade", this));
        }
    }

    @Override
    public void classleftNumber() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .classleftNumber()
                    .subscribe(new NetSubscriber<>("api/teacher/class/class/size", this));
        }
    }

    @Override
    public void onStart(String url) {
        view.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        MyApplication.checkGold();
        view.success(url, t);
    }

    @Override
    public void onCompleted(String url) {
        view.completed(url);
    }

    @Override
    public void onError(String url, ApiException e) {
        view.error(url, e);
    }
}
