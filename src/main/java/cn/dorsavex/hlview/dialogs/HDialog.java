/*
 * Builds and shows AlertView dialogs for an Android Context, either centered alerts or bottom
 * action sheets, from a title, a message, a cancel label and arrays of button labels. Each show
 * method creates a fresh AlertView and calls show(), and all but showDialogInput store it in the
 * alertView field. So dismiss(), isShowing(), setOnDismissListener() and getAlertView() act on the
 * last dialog stored. Button taps go to the OnItemClickListener passed on each call. Dismissal
 * goes to a listener passed on that call or, for the five-argument showDialog, to the one given to
 * the constructor.
 */
package cn.dorsavex.hlview.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.dorsavex.hlview.R;
import cn.dorsavex.hlview.dialogs.alertview.AlertView;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;

public class HDialog {

    /**
     * Used for string resources, layout inflation and the input method service for the whole life
     * of this helper.
     */
    private Context context;
    /**
     * The last dialog built by a show method other than showDialogInput, or one set from outside;
     * null until then.
     */
    private AlertView alertView;
    /**
     * Set only by the two-argument constructor and read only by the five-argument showDialog, so
     * it stays null with the one-argument constructor.
     */
    private OnDismissListener onDismissListener;

    public HDialog(Context context, OnDismissListener onDismissListener) {
        this.context = context;
        this.onDismissListener = onDismissListener;
    }

    public HDialog(Context context) {
        this.context = context;
    }

    /**
     * @param msg 信息
     */
    public void showDialog(String msg) {
        // Centered alert with a fixed title, the message and a single button labelled from the
        // h_ok string resource; no click or dismiss listener is attached.
        alertView = new AlertView("提示",msg,null,
                new String[]{context.getString(R.string.h_ok)}, null,
                context, AlertView.Style.Alert, null);
        alertView.show();
    }

    /**
     * @param title    标题
     * @param msg      信息
     * @param cancel   取消
     * @param others   可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialog(String title, String msg, String cancel,
                           String[] others, OnItemClickListener onItemClickListener) {

        // Cancelable centered alert whose dismiss listener comes from the constructor, so it is
        // null when the one-argument constructor was used.
        alertView = new AlertView(title, msg, cancel,
                others, null, context, AlertView.Style.Alert, onItemClickListener).setCancelable(true).setOnDismissListener(onDismissListener);
        alertView.show();
    }

    /**
     * @param title    标题
     * @param msg      信息
     * @param cancel   取消
     * @param others   可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialog(String title, String msg, String cancel,
                           String[] others, OnItemClickListener onItemClickListener, OnDismissListener onDismissListener) {

        // Same dialog as the five-argument version, but it uses the caller's dismiss listener
        // instead of the constructor's.
        alertView = new AlertView(title, msg, cancel,
                others, null, context, AlertView.Style.Alert, onItemClickListener).setCancelable(true).setOnDismissListener(onDismissListener);
        alertView.setOnDismissListener(onDismissListener);
        alertView.show();
    }


    /**
     * 提示"title","内容",按钮
     *
     * @param title               标题
     * @param msg                 信息
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogSimple(String title, String msg, String[] others,
                                 OnItemClickListener onItemClickListener) {

        // Passes null for the cancel label and does not call setCancelable, so cancelability stays
        // at AlertView's default.
        alertView = new AlertView(title, msg, null,
                others, null, context, AlertView.Style.Alert, onItemClickListener);
        alertView.show();
    }

    /**
     * 提示"title","内容",按钮
     *
     * @param title               标题
     * @param msg                 信息
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogSimple(String title, String msg, String[] others,
                                 OnItemClickListener onItemClickListener, OnDismissListener onDismissListener) {

        // Same dialog as the four-argument showDialogSimple, with the given dismiss listener
        // attached before show() so it is in place for the first dismissal.
        alertView = new AlertView(title, msg, null,
                others, null, context, AlertView.Style.Alert, onItemClickListener);
        alertView.setOnDismissListener(onDismissListener);
        alertView.show();
    }

    /**
     * @param destructive         加粗
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogMore(String[] destructive, String[] others,
                               OnItemClickListener onItemClickListener) {

        // Centered alert with no title, message or cancel label; destructive fills the fourth
        // argument slot and others the fifth, the slots the other Alert methods fill with others
        // and null.
        alertView = new AlertView(null, null, null,
                destructive, others, context, AlertView.Style.Alert, onItemClickListener);
        alertView.show();
    }

    /**
     * @param title               标题
     * @param cancel              取消
     * @param destructive         加粗
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogBottomButton(String title, String cancel,
                                       String[] destructive, String[] others,
                                       OnItemClickListener onItemClickListener) {

        // ActionSheet style: a bottom sheet with title, cancel, destructive and other buttons but
        // no message.
        alertView = new AlertView(title, null, cancel, destructive, others,
                context, AlertView.Style.ActionSheet, onItemClickListener);
        alertView.show();
    }

    /**
     * @param title               标题
     * @param cancel              取消
     * @param destructive         加粗
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogBottomButton(String title, String cancel,
                                       String[] destructive, String[] others,
                                       OnItemClickListener onItemClickListener, OnDismissListener onDismissListener) {

        // Same bottom sheet as the five-argument version, plus a dismiss listener set before
        // show().
        alertView = new AlertView(title, null, cancel, destructive, others,
                context, AlertView.Style.ActionSheet, onItemClickListener);
        alertView.setOnDismissListener(onDismissListener);
        alertView.show();
    }

    /**
     * @param title               标题
     * @param msg                 信息
     * @param cancel              取消
     * @param onItemClickListener 监听回调
     */
    public void showDialogBottomContent(String title, String msg, String cancel,
                                        OnItemClickListener onItemClickListener) {

        // Bottom sheet with title, message and cancel only, with no button arrays; made
        // cancelable.
        alertView = new AlertView(title, msg, cancel, null, null,
                context, AlertView.Style.ActionSheet, onItemClickListener).setCancelable(true);
        alertView.show();
    }

    /**
     * @param title               标题
     * @param cancel              取消
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogBottomPhoto(String title, String cancel, String[] others,
                                      OnItemClickListener onItemClickListener) {

        // Bottom sheet whose choices come only from others, with null in the destructive slot.
        alertView = new AlertView(title, null, cancel, null, others,
                context, AlertView.Style.ActionSheet, onItemClickListener);
        alertView.show();
    }

    /**
     * Input 输入的结果字符在回调方法的Object对象中
     *
     * @param title               标题
     * @param msg                 信息
     * @param cancel              取消
     * @param others              可选择按钮
     * @param onItemClickListener 监听回调
     */
    public void showDialogInput(String title, String msg, String cancel, String[] others,
                                OnItemClickListener onItemClickListener) {

        // Kept in a local rather than in the alertView field, so dismiss(), isShowing() and
        // getAlertView() on this helper do not reach the input dialog.
        final AlertView mAlertViewExt = new AlertView(title, msg, cancel, null, others,
                context, AlertView.Style.Alert, onItemClickListener);
        // Read in the focus listener to check whether an input method is active.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflated without a parent; etName inside it is the field whose focus moves the dialog.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alertext_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // Bottom margin is 120 while the input method is active and the field has focus,
                // and 0 otherwise, e.g. once the field loses focus.
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                System.out.println(isOpen);
            }
        });
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }


    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Only a non-null listener replaces the current one, and the call goes straight to
        // alertView, so a dialog must have been shown or set first.
        if(onDismissListener != null)
        alertView.setOnDismissListener(onDismissListener);
    }

    /**
     * 关闭 Dialog
     */
    public void dismiss() {
        // Does nothing if no dialog is stored or the stored one is already hidden.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
    }

    public boolean isShowing() {
        // False while no dialog has been stored.
        return alertView != null ? alertView.isShowing() : false;
    }

    public AlertView getAlertView() {
        return alertView;
    }

    /**
     * Replaces the stored dialog that dismiss(), isShowing() and setOnDismissListener() act on.
     */
    public void setAlertView(AlertView alertView) {
        this.alertView = alertView;
    }
}
