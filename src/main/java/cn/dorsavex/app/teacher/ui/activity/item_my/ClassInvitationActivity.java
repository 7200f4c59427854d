/*
 * Builds a class invitation from the server's class info and lets the user send it to WeChat or to
 * any app that accepts shared text. onCreate reads the "classBean" extra and asks the presenter
 * for class info. The presenter answers through start, success and error, each keyed by the
 * request URL. success fills shareUrl, shareTitle and shareText from the returned ClassCode and
 * shows the text in ciText. The share buttons then read those three fields. Until the info request
 * succeeds, the fields hold empty strings. The blank area and the close button finish the activity
 * without an exit animation.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.bean.ClassCode;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ClassInvitationActivity extends BaseActivity implements ClassManageContract.View {
    @BindView(R.id.share2more)
    TextView share2more;
    @BindView(R.id.share2weixin)
    TextView share2weixin;
    @BindView(R.id.share_close)
    RelativeLayout shareClose;
    @BindView(R.id.activity_class_invitation)
    RelativeLayout activityClassInvitation;
    @BindView(R.id.in_scroll)
    ScrollView inScroll;
    @BindView(R.id.ci_title)
    TextView ciTitle;
    @BindView(R.id.ci_text)
    TextView ciText;
    @BindView(R.id.share2friend)
    TextView share2friend;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.share_blank)
    LinearLayout shareBlank;
    ClassBean classBean;
    /**
     * The three share strings are written only in success and read by share2weixin and shareText.
     */
    String shareUrl = "";
    String shareTitle = "";
    String shareText = "";
    private IWXAPI api;//微信分享接口
    private ClassManagePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_invitation);
        ButterKnife.bind(this);
        // The same app id must be given to createWXAPI and registerApp before any sendReq call.
        // The share buttons need the handle whether or not a class was given.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // The presenter is created only when the "classBean" extra is present. Without it, an
        // error is shown and nothing is requested.
        if (!getIntent().hasExtra("classBean")) {
            hProgress.showErrorWithStatus("数据传递错误，请重试");
        } else {
            classBean = getIntent().getParcelableExtra("classBean");
            mPresenter = new ClassManagePresenter(this);
            // The result does not come back here; it arrives later in success or error under the
            // "api/teacher/class/info" URL.
            mPresenter.getClassInfo(classBean.getClassId());
        }
    }

    @Override
    public void start(String url) {
        // The progress is shown for every URL before the switch; the case for class info adds
        // nothing more.
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/class/info"://班级信息
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // The dialog is dismissed before the switch, so it closes for any URL that succeeds.
        dismissDialog();
        switch (url) {
            case "api/teacher/class/info"://班级信息
                ClassCode classCode = (ClassCode) t;
                // Fills the API.CLASS_INVITAION format pattern with MyApplication.getUUID() first
                // and the class code second, so the order of the pattern's placeholders must
                // match.
                shareUrl = String.format(API.CLASS_INVITAION, MyApplication.getUUID(), classCode.getClassCode());
                shareTitle = "我是[" + classCode.getHeadTeacherName() + "],我在用示例教育平台。";
                // The grade and class names are joined with no separator, so grade "三年级" and class
                // "2班" give "[三年级2班]". The class code is written into the text as well, so a
                // reader can join by typing it.
                shareText = "欢迎加入["+classCode.getHeadTeacherName()+"]创建的[" + classCode.getGradeName() + classCode.getClassName() + "]。\n\n" +
                        " 第一步：点击 http://www.classroom.example 进入网站并注册。\n\n" +
                        " 第二步：在加入班级中输入班级码" + classCode.getClassCode() + "。\n\n" +
                        " 第三步：点击加入。";
                // Linkify.ALL also matches phone numbers and email addresses, not only the web
                // address. The mask is set before the text, which it links as it is set, and the
                // movement method makes matched links tappable.
                ciText.setAutoLinkMask(Linkify.ALL);
                ciText.setText(shareText);
                ciText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Errors for which isValidationFailure returns true are left untouched here; every other
        // error closes the progress and shows the exception message.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @OnClick({R.id.share_blank, R.id.share2friend, R.id.share2weixin, R.id.share2more, R.id.share_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_blank:
                finish();
                // Passing 0 for both animations makes the activity close with no transition; the
                // close button below does the same.
                overridePendingTransition(0, 0);
                break;
            case R.id.share2friend:
                // share2friend posts to the WeChat timeline, and share2weixin below sends to a
                // single chat.
                share2weixin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.share2weixin:
                share2weixin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.share2more:
                shareText();
                break;
            case R.id.share_close:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * 分享到微信
     * @param flag 分享场景
     */
    private void share2weixin(int flag){

        // When WeChat is missing, only a toast is shown and the activity stays open.
        if (!api.isWXAppInstalled()) {
            TopToast.makeText(getApplicationContext(), "您还未安装微信客户端").show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareText;
            // The launcher icon is decoded again on every share to serve as the thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            //唯一标识
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            //分享到好友or朋友圈
            req.scene = flag;
            // The activity finishes right after sendReq returns, without waiting for any reply
            // from WeChat.
            api.sendReq(req);
            finish();
        }
    }

    /**
     * share text
     */
    public void shareText() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Title, text and URL are joined with commas into a single plain-text extra, for example
        // "title,text,url".
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle+","+shareText+","+shareUrl);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
