/*
 * Declares a small contract whose View gets each request's events keyed by url and whose Presenter
 * offers login, register, a paged list and an upload.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface LoginContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void login(String userName, String password);

        void register(String userName, String password);

        /**
         * The page number is passed as text.
         */
        void getList(String page);

        void upload();
    }
}
