/*
 * Records touches as paths: ACTION_DOWN starts a stroke, moves extend it, ACTION_UP moves it into
 * the list of finished strokes, and ACTION_CANCEL drops it. onDraw paints the finished strokes and
 * then the one in progress with a single red paint. getPaintBitmap replays the finished strokes
 * onto an offscreen bitmap of the same fixed size. The size comes from the constructor and is the
 * only size onMeasure reports.
 */
package cn.dorsavex.hlview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent drawing pad of a fixed size for correction marks. While the pen is open, each
 * touch draws one red stroke; while it is closed, touches pass to the views below.
 */
public class PaintView extends View {

    private final int paintWidth;
    private final int paintHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Finished strokes in drawing order; undo removes from the end.
     */
    private final List<Path> strokes = new ArrayList<>();
    /**
     * The stroke under the finger, null between gestures; it joins strokes only on ACTION_UP.
     */
    private Path currentStroke;
    private boolean penOpen;

    public PaintView(Context context, int width, int height) {
        super(context);
        this.paintWidth = width;
        this.paintHeight = height;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPenOpen(boolean penOpen) {
        this.penOpen = penOpen;
    }

    /**
     * Removes the last stroke.
     *
     * @return whether strokes remain to undo
     */
    public boolean undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
        // Reports the count after removal: with two strokes, the first call returns true and the
        // second false; with none it returns false without redrawing.
        return !strokes.isEmpty();
    }

    /**
     * @return the strokes on a transparent bitmap of the pad's size, or null when nothing is drawn
     */
    public Bitmap getPaintBitmap() {
        if (strokes.isEmpty()) {
            return null;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so only the red strokes appear on it;
        // the stroke in progress is not included.
        Bitmap bitmap = Bitmap.createBitmap(paintWidth, paintHeight, Bitmap.Config.ARGB_8888);
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored.
        setMeasuredDimension(paintWidth, paintHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
        if (currentStroke != null) {
            canvas.drawPath(currentStroke, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!penOpen) {
            // Returning false on ACTION_DOWN means this view gets none of the rest of the gesture,
            // which goes to the views beneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Path();
                // Only the first pointer's coordinates are used.
                currentStroke.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.lineTo(event.getX(), event.getY());
                    strokes.add(currentStroke);
                    currentStroke = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void drawStrokes(Canvas canvas) {
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
    }
}
