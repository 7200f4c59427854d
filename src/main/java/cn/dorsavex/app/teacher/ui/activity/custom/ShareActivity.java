/*
 * Shares a web page, given by a URL and an optional title, to a WeChat chat, to the WeChat
 * timeline or through the system share chooser. onCreate reads the extras, registers the WeChat
 * API and wires five views; without the URL extra it shows an error and closes. The two WeChat
 * entries send a request and close, the third entry opens the chooser, and any other wired view
 * closes with no animation.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.dialogs.TopToast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页：微信好友、朋友圈或系统分享。微信的分享结果由 WXEntryActivity 接收
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; KEY_URL is required and KEY_TITLE is optional.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private IWXAPI api;//微信分享接口
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        // Without a URL, nothing is wired and api stays null, so the activity only shows the
        // message and finishes.
        if (intent.hasExtra(KEY_URL)) {
            url = intent.getStringExtra(KEY_URL);
            // A missing title becomes the empty string, so the later concatenations never contain
            // null.
            title = intent.hasExtra(KEY_TITLE) ? intent.getStringExtra(KEY_TITLE) : "";
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            api.registerApp("YOUR_WX_APP_ID");
            for (int id : new int[]{R.id.share_blank, R.id.share_close, R.id.share2weixin, R.id.share2friend, R.id.share2more}) {
                findViewById(id).setOnClickListener(this);
            }
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share2weixin:
                share2weixin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.share2friend:
                share2weixin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.share2more:
                shareText();
                break;
            // share_blank and share_close land here; overridePendingTransition(0, 0) after finish
            // removes the exit animation.
            default:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * 分享到微信
     * @param scene 好友或朋友圈
     */
    private void share2weixin(int scene) {
        // When WeChat is missing, a toast is shown and the activity stays open so another target
        // can be chosen.
        if (!api.isWXAppInstalled()) {
            TopToast.makeText(getApplicationContext(), getString(R.string.share_no_weixin)).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            // The title is used as both title and description.
            msg.description = title;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
            // The activity closes right after sending, before any result comes back.
            finish();
        }
    }

    /**
     * 系统分享：标题和网址
     */
    private void shareText() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is the title, a space, then the URL; with an empty title it starts with a
        // space.
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        shareIntent.setType("text/plain");
        // This activity is not finished here, so it is still open when the chooser returns.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }
}
