/*
 * Shows SVProgressHUD overlays for a Context through two lazily created instances, one for
 * spinners and progress and one for info, success and error notices. Because they are kept apart,
 * dismiss() and isShow() concern only the progress HUD and never the notice HUD.
 */
package cn.dorsavex.hlview.dialogs;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class HProgress {

    /**
     * Created on first use by show, showWithStatus or showWithProgress and reused afterwards.
     */
    private SVProgressHUD progressDialog;
    /**
     * Shared by the info, success and error methods and created by whichever of them runs first.
     */
    private SVProgressHUD noticeDialog;
    private Context context;

    public HProgress(Context context) {
        this.context = context;
    }

    public void show(){
        if(progressDialog == null){
            progressDialog = new SVProgressHUD(context);
        }
        progressDialog.show();
    }

    public void showWithStatus(String msg) {
        if (progressDialog == null) {
            progressDialog = new SVProgressHUD(context);
        }
        progressDialog.showWithStatus(msg);
    }

    public void showWithProgress(int progress) {
        if (progressDialog == null) {
            progressDialog = new SVProgressHUD(context);
        }
        // Sets the bar value, then shows a label built from the same number over a black mask;
        // e.g. 40 puts the bar at 40 and ends the label with 40%.
        progressDialog.getProgressBar().setProgress(progress);
        progressDialog.showWithProgress("进度 "+progress+"%" , SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    /**
     * 关闭 progressDialog
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Closes with dismissImmediately, and only when the HUD exists and is showing.
            progressDialog.dismissImmediately();
        }
    }

    public boolean isShow(){
        return progressDialog  != null ? progressDialog.isShowing() : false;
    }

    // 提示信息
    public void showInfoWithStatus(String msg) {
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showInfoWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    // 成功信息
    public void showSuccessWithStatus(String msg) {
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    // 错误信息
    public void showErrorWithStatus(String msg) {
        if (noticeDialog == null) {
            noticeDialog = new SVProgressHUD(context);
        }
        noticeDialog.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.Black);
    }

    public SVProgressHUD getNoticeDialog() {
        return noticeDialog;
    }

    public SVProgressHUD getProgressDialog() {
        return progressDialog;
    }
}
