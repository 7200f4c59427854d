/*
 * Decodes the whole stream into one bitmap and, on each draw, scales it by a single factor so the
 * image fits inside the view with its aspect ratio kept, centring it on both axes.
 */
package cn.dorsavex.hlview.image.IntensifyImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Shows a large image read from a stream, scaled to fit inside the view and centred.
 */
public class IntensifyImageView extends View {

    /**
     * Filtering smooths the bitmap when it is drawn smaller or larger than its own pixels.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private Bitmap bitmap;

    public IntensifyImageView(Context context) {
        super(context);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A stream that holds no image leaves the view empty.
     */
    public void setImage(InputStream inputStream) {
        bitmap = BitmapFactory.decodeStream(inputStream);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a decode succeeds or before the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. For a 100×50 view and a 400×400 bitmap the
        // ratios are 0.25 and 0.125, so the image is drawn 50×50 with left 25 and top 0.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, dst, paint);
    }
}
