/*
 * Declares the class-management contract: the View receives each request's events keyed by url.
 * The Presenter covers looking up, creating, joining and searching classes, listing students,
 * groups and teachers, removing members, setting a teacher, and leaving or dissolving a class.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.app.teacher.bean.ParamCreateClass;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface ClassManageContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void getClassInfo(String classId);

        void checkSchool();

        void classJoin(String classId);

        void classSchool(String schoolId);

        void studentDelete(String classId, String studentId);

        void teacherDelete(String classId, String teacherId);

        /**
         * Dissolving takes a password along with the class id, while the other member changes take
         * ids only.
         */
        void teacherDissolve(String classId, String password);

        void teacherExit(String classId);

        void teacherSet(String classId, String teacherId);

        void getClassStudentList(String classId);

        void getClassGroupList(String classId);

        void getClassTeacherList(String classId);

        void getClassList();

        /**
         * Search is by classCode, whereas the other class lookups take a classId.
         */
        void classSearch(String classCode);

        void getGrade();

        void classCreate(ParamCreateClass paramCreateClass);

        void currentGrade();

        void classleftNumber();
    }
}
