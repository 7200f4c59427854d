/*
 * Demo screen for a login presenter. Four buttons call login, register, getList and upload on a
 * LoginPresenter that is given this activity as its view. The presenter reports back through
 * start, success, completed and error, each of which receives the request's relative URL. Each
 * callback switches on that URL to pick a toast message.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.ui.contract.LoginContract;
import cn.dorsavex.app.teacher.ui.presenter.LoginPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.ToastUtils;

import java.util.List;

public class MVPNetActivity extends Activity implements LoginContract.View  ,View.OnClickListener{

    private Button net_get;
    private Button net_post;private Button net_list;private Button upload;

    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvpnet);


        net_get = (Button)findViewById(R.id.net_get);
        net_get.setOnClickListener(this);
        net_post = (Button) findViewById(R.id.net_post);
        net_post.setOnClickListener(this);
        net_list = (Button) findViewById(R.id.net_list);
        net_list.setOnClickListener(this);
        upload = (Button) findViewById(R.id.upload);
        upload.setOnClickListener(this);
        // The presenter receives this activity as its LoginContract.View, so every request reports
        // back through the callbacks below.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Logs the numeric id of every clicked view before it is dispatched.
        LogUtils.i("MVPNetActivity",""+v.getId());
        if (v == net_get) {
            mPresenter.login("admin", "admin");
        } else if (v == net_post) {
            mPresenter.register("13000000000", "<PASSWORD>");
        } else if (v == net_list) {
            mPresenter.getList("1");
        }else if (v == upload) {

            mPresenter.upload();

        }
    }

    @Override
    public void start(String url) {

        // A URL string that matches none of the four paths falls through to default and shows
        // nothing.
        switch (url) {
            case "hl_api/register.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), "用户注册中...");
                break;
            case "hl_api/login.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), "用户登录中...");
                break;
            case "hl_api/getlist.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), "获取数据列表中...");
                break;
            case "hl_api/upload.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), "上传数据中...");
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        switch (url) {
            case "hl_api/register.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), "用户注册处理成功!");
                break;
            case "hl_api/login.php":
                // The cast assumes the presenter delivers a UserBean for the login path. Any other
                // payload type throws ClassCastException here.
                UserBean userBean=(UserBean)t;
                ToastUtils.showShortToast(MyApplication.getInstance(), "用户登录处理成功!你好："+userBean.name);
                break;
            case "hl_api/getlist.php":
                // This cast is unchecked. The element type is not verified here, so only size() is
                // safe without further checks.
                List<UserBean> userBeans=(List<UserBean>) t;
                ToastUtils.showShortToast(MyApplication.getInstance(),"获取数据列表成功!条数："+ userBeans.size());
                break;
            case "hl_api/upload.php":
                // For an upload, the payload is a String, which is shown as the resulting path.
                String str=(String) t;
                ToastUtils.showShortToast(MyApplication.getInstance(), "上传成功!路径："+str);
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        switch (url) {
            case "hl_api/register.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), ""+e.getMessage());
                break;
            case "hl_api/login.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), ""+e.getMessage());
                break;
            case "hl_api/getlist.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), ""+e.getMessage());
                break;
            case "hl_api/upload.php":
                ToastUtils.showShortToast(MyApplication.getInstance(), ""+ e.getMessage());
                break;
            default:
                break;
        }
    }
}
