/*
 * Declares the homework and test contract: the View receives each request's events keyed by url.
 * The Presenter covers the indexes and papers, assigning papers to classes or groups, and the
 * correction flow, which runs from student lists through each student's questions and pictures to
 * committing results and sending reports.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.app.teacher.bean.AssignPapersToClass;
import cn.dorsavex.app.teacher.bean.AssignPapersToGroup;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface WorkContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void workIndex();

        void testIndex();

        void getMyWorkList(String knowledgeId);

        void workTypes(String code);

        void assignExists(String knowledgeId, String categoryId);

        void getAssignClass();

        void getAssignGroup();

        void getAssignStudent();

        void assignPapersToClass(AssignPapersToClass assignPapersToClass);

        void assignPapersToGroup(AssignPapersToGroup assignPapersToGroup);

        /**
         * paperInfo names a paper by knowledge and category, and paperInfoMy names it by type and
         * id; both carry the isListen flag.
         */
        void paperInfo(String knowledgeId, String categoryId, boolean isListen);

        void paperInfoMy(String paperType, String paperId, boolean isListen);

        /**
         * Paging here is int, unlike the String paging of AccountContract.
         */
        void getCorrectList(int pageNum, int pageSize);

        void getStudents();

        void correctStudents(String assignId);

        void correctQuestions(String assignId, String userId);

        void correctPics(String userId, String assignId);

        /**
         * results and files are each passed as a single String.
         */
        void correctCommit(String userId, String assignId, String results, String files, String totalRemarksp);

        void correctSendReports(String userIds, String assignId, String type);

        void mntjList(String knowledgeId, String categoryId);

        void correctAddExp(String type);
    }
}
