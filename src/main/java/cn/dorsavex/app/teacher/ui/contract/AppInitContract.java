/*
 * Declares the contract for shared start-up and file requests: the View gets each request's start,
 * success, completed and error keyed by url. The Presenter offers grade, area, school and version
 * lookups, uploads, downloads and file-url queries.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface AppInitContract {

    interface View {
        void start(String url);

        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void knowledgeTree(String code);

        void getSecret(String UUID);

        void getGrade();

        void getArea(String parentId);

        /**
         * School lookup takes the province, city and county ids as text, the same way getArea
         * takes parentId.
         */
        void getSchool(String provinceId, String cityId, String countyId);

        void uploadHeadPortrait(String filePath);

        void baiduFileDownload(String fileId);

        void baiduYun(String objectKey, String bucketName, String expirationInSeconds);

        void menu2cate(String codeId);

        void downloadFile(DownLoadBean downLoadBean);

        void addViewCount(String resId);

        void getAppVersion();

        void checkPassword(String uuid, String password);

        void bosUpload(String path, String fileName, String bucketName, String folderName);

        /**
         * Two overloads: this one takes the folder and object key apart, and the next takes a
         * single filePath; Java picks between them by argument count, three or two.
         */
        void bosGetFileUrl(String bucketName, String folderName, String objectKey);

        void bosGetFileUrl(String bucketName, String filePath);

        void share(String resId);

        void videoInfoByResId(String resId);
    }
}
