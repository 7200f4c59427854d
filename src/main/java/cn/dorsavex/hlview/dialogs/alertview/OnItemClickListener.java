package cn.dorsavex.hlview.dialogs.alertview;

/**
 * Implemented by callers of HDialog's show methods to receive button taps.
 */
public interface OnItemClickListener {

    /**
     * @param o 刚才点击的是哪个对象
     * @param position 点击的位置
     */
    void onItemClick(Object o, int position);
}
