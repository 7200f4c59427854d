package cn.dorsavex.hlview.dialogs.alertview;

/**
 * 关闭 Dialog 接口回调，
 *
 */
public interface OnDismissListener {
    /**
     * o is typed Object, so implementations must cast it themselves.
     */
    void onDismiss(Object o);
}
