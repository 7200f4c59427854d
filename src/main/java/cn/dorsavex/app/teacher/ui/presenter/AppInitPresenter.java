/*
 * Relays a view's shared lookups and file actions to ApiService: tree, grade, area and school
 * data, head image upload, downloads, bos upload and URL lookup, share, view count and app
 * version. Each outcome comes back through four callbacks tagged with the request's key string.
 * The key reaches the view unchanged, and onSuccess calls MyApplication.checkGold() before
 * view.success. Every request method except getAppVersion is skipped when
 * MyApplication.isNetValidation() is false. Only the view is held as state.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class AppInitPresenter implements AppInitContract.Presenter {

    /**
     * Assigned once in the constructor and used by the callbacks without a null check.
     */
    private AppInitContract.View view;

    public AppInitPresenter(AppInitContract.View view) {
        this.view = view;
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

    @Override
    public void knowledgeTree(String code) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .knowledgeTree(code)
                    .subscribe(new NetSubscriber<>("api/common/teacher/knowledgetree", this));
        }
    }

    @Override
    public void getSecret(String UUID) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getSecret(UUID)
                    .subscribe(new NetSubscriber<>("api/encrypt/sign", this));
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
    public void getArea(String parentId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getArea(parentId)
                    .subscribe(new NetSubscriber<>("api/common/area", this));
        }
    }

    @Override
    public void getSchool(String provinceId, String cityId, String countyId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getSchool(provinceId, cityId, countyId)
                    .subscribe(new NetSubscriber<>("api/common/school", this));
        }
    }

    @Override
    public void uploadHeadPortrait(String filePath) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .changePortrait(filePath)
                    .subscribe(new NetSubscriber<>("api/user/update/headimg", this));
        }
    }

    @Override
    public void baiduFileDownload(String fileId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .baiduFileDownload(fileId)
                    .subscribe(new NetSubscriber<>("api/common/baidu/view", this));
        }
    }

    @Override
    public void baiduYun(String objectKey, String bucketName, String expirationInSeconds) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .baiduYun(objectKey, bucketName, expirationInSeconds)
                    .subscribe(new NetSubscriber<>("api/common/baidudownload", this));
        }
    }

    @Override
    public void menu2cate(String codeId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .menu2cate(codeId)
                    .subscribe(new NetSubscriber<>("api/teacher/prepare/category", this));
        }
    }

    @Override
    public void downloadFile(DownLoadBean downLoadBean) {
        if (MyApplication.isNetValidation()) {
            ApiService.downloadFile(downLoadBean)
                    .subscribe(new NetSubscriber<>("api/common/download", this));
        }
    }

    @Override
    public void addViewCount(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .addViewCount(resId)
                    .subscribe(new NetSubscriber<>("api/common/res/query", this));
        }
    }

    @Override
    public void getAppVersion() {
        ApiService.getAppService()
                .getAppVersion()
                .subscribe(new NetSubscriber<>("api/user/appVersion", this));
    }

    @Override
    public void checkPassword(String uuid, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkPassword(uuid, password)
                    .subscribe(new NetSubscriber<>("api/user/safe/checkpwd", this));
        }
    }

    @Override
    public void bosUpload(String path, String fileName, String bucketName, String folderName) {
        if (MyApplication.isNetValidation()) {

            ApiService.bosUpload(path, fileName, bucketName, folderName)
                    .subscribe(new NetSubscriber<>("bos/bc-teacher/app/upload", this));
        }
    }

    @Override
    public void bosGetFileUrl(String bucketName, String folderName, String objectKey) {
        if (MyApplication.isNetValidation()) {

            ApiService.bosGetFileUrl(bucketName, folderName, objectKey)
                    .subscribe(new NetSubscriber<>("bos/bc-teacher/app/get", this));
        }
    }

    @Override
    public void bosGetFileUrl(String bucketName, String filePath) {
        if (MyApplication.isNetValidation()) {
            ApiService.bosGetFileUrl(bucketName, filePath)
                    .subscribe(new NetSubscriber<>("bos/bc-teacher/app/get", this));
        }
    }

    @Override
    public void share(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .share(resId)
                    .subscribe(new NetSubscriber<>("api/common/res/share", this));
        }
    }

    @Override
    public void videoInfoByResId(String resId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .videoInfoByResId(resId)
                    .subscribe(new NetSubscriber<>("api/common/video/play", this));
        }
    }

}
