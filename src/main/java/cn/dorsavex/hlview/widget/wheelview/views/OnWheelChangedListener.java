/*
 * Called by WheelView after its current item moves, with the old and new indexes.
 */
package cn.dorsavex.hlview.widget.wheelview.views;

/**
 * Hears when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
