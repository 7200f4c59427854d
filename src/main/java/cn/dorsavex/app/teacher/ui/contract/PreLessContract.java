/*
 * Declares the lesson-preparation contract: the View receives each request's events keyed by url.
 * The Presenter covers resources, PPTs, videos, tests, the catalogue, recommendations to classes,
 * likes and downloads.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.app.teacher.bean.ParamRecommend;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface PreLessContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void loadGold(String id);

        void downloadObtain(String resourceId, String type, String resType);

        void getCateLog();

        void getSrc(String knowledgeId);

        void getPPTs(String knowledgeId);

        void preTest(String resId);

        void videoInfo(String categoryId, String knowledgeId);

        void recom2Class(String resId);

        void lastKnowledge(String knowledgeId, String lastHomework, String lastTest);

        /**
         * recom2Class takes only a resource id, whereas recommend2Class carries a whole
         * ParamRecommend.
         */
        void recommend2Class(ParamRecommend paramRecommend);

        void videoBase(String resId);

        void getPreLessTests();

        void menu2cate(String codeId);

        void getArticleRecommClses(String articleId);

        /**
         * like and nolike take the same fileId, one for each direction.
         */
        void like(String fileId);

        void nolike(String fileId);
    }
}
