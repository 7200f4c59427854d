/*
 * Declares the article contract: the View gets each request's events keyed by url, and the
 * Presenter lists and fetches articles and saves and reads records.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface SubjectContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void getAllArticle(String menuid);

        /**
         * saveRecords takes a menuid and a type, and getRecords takes the type alone.
         */
        void saveRecords(String menuid, String type);

        void getRecords(String type);

        void getArticle(String id);
    }
}
