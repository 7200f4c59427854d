/*
 * Draws a grey track circle and a coloured arc over it that sweeps clockwise from twelve o'clock
 * in proportion to the progress, with the progress as text in the centre. The setters only store
 * values and invalidate. onDraw derives everything else on each pass, including which scheme
 * colour the arc takes.
 */
package cn.dorsavex.hlview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows the percentage in its middle.
 * With a colour scheme, the ring takes the scheme's colours in turn as the progress grows.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Never empty: the default holds one colour and an empty scheme is ignored, so the index in
     * onDraw always finds a colour.
     */
    private int[] colors = {0xFF2E9E6B};
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(0xFFDDDDDD);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length == 0) {
            return;
        }
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getContext().getResources().getColor(colorResIds[i], null);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so 150 shows as 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the stroke, which straddles the oval's edge, inside
        // the square. The ring uses the shorter side and sits at the top left.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(oval, trackPaint);
        // Each colour covers an equal share of the range. With three colours, 50 gives 150 / 100 =
        // 1, and 100 gives 3, which is clamped to the last index, 2.
        arcPaint.setColor(colors[Math.min(colors.length - 1, progress * colors.length / 100)]);
        // The sweep starts at -90 degrees, the top; 25 gives 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
        // Ascent is negative, so this shifts the baseline down by half the text's height, centring
        // the text on the ring's middle.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", size / 2, baseline, textPaint);
    }
}
