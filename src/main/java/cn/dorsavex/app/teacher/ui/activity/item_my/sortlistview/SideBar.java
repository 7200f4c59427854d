/*
 * Draws 27 index letters in equal horizontal bands and turns the touch position into one of them.
 * onDraw and dispatchTouchEvent share choose, the highlighted index. A touch sets it and notifies
 * the listener and textDialog; a lift or cancel resets it to -1. Every event calls invalidate so
 * the highlight is redrawn.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;

/**
 * The letter index beside the school list: A to Z and "#", top to bottom. Touching or sliding
 * over a letter reports it and shows it large in the given TextView until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means nothing is touched; otherwise it is an index into LETTERS, drawn in the highlight
     * color and bold.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a height of 540 gives bands of 20 px, letter i sits on the baseline
        // 20*i+20, and any remainder stays blank at the bottom.
        int singleHeight = getHeight() / LETTERS.length;
        // The size is 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.h_main : R.color.font_darkgrey));
            paint.setFakeBoldText(i == choose);
            // Centres each letter horizontally by its measured width.
            float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2;
            canvas.drawText(LETTERS[i], x, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a band by proportion, not by singleHeight: y 100 on a height of 540 gives
        // (int)(100/540*27) = 5, the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A lift or cancel clears the highlight and hides textDialog but reports nothing to the
        // listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true consumes the whole gesture, so move and up events keep arriving here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
