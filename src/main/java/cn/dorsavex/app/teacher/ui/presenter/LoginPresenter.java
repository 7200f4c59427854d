/*
 * Sends login, registration, list-paging and image-upload requests to the app service, and passes
 * each request's progress back to the view. Each request method first checks
 * MyApplication.isNetValidation(). It then subscribes a NetSubscriber, tagged with a path string,
 * with this presenter as the callback. The four on* methods forward start, success, completed and
 * error to the view with their url.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.LoginContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Set once in the constructor and never null-checked, so a presenter built with a null view
     * throws on its first callback.
     */
    private LoginContract.View loginView;
    public LoginPresenter(LoginContract.View loginView) {
        this.loginView=loginView;
    }

    @Override
    public void login(String userName, String password) {
        // When isNetValidation() is false the call returns silently: nothing is subscribed and the
        // view gets no start or error event.
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().login(userName,password).subscribe(new NetSubscriber<>("hl_api/login.php",this));
        }
    }

    @Override
    public void register(String userName,String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().register(userName,password).subscribe(new NetSubscriber<>("hl_api/register.php",this));
        }
    }

    @Override
    public void getList(String page) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().getList(page).subscribe(new NetSubscriber<>("hl_api/getlist.php",this));
        }
    }

    @Override
    public void upload() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService().uploadImage().subscribe(new NetSubscriber<>("hl_api/upload.php",this));
        }
    }

    @Override
    public void onStart(String url) {
        loginView.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        // Runs for every successful request, whatever its url, and always before the view sees the
        // result.
        MyApplication.checkGold();
        loginView.success(url,t);
    }

    @Override
    public void onCompleted(String url) {
        loginView.completed(url);
    }

    @Override
    public void onError(String url, ApiException e) {
        loginView.error(url,e);
    }
}
