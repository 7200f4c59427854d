/*
 * Draws level strokes on a 200 by 100 PaintView by feeding touch events straight to onTouchEvent,
 * then reads pixels from getPaintBitmap. NATIVE graphics mode makes Robolectric really render into
 * bitmaps, so getPixel returns the drawn colours. The test expects no bitmap while nothing is
 * drawn, strokes only with the pen open, and undo to remove strokes newest first.
 */
package cn.dorsavex.hlview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {

    /**
     * The size comes only from the constructor; the test never measures or lays out the view.
     */
    private final PaintView paintView = new PaintView(RuntimeEnvironment.getApplication(), 200, 100);

    @Test
    public void strokesDrawOnlyWithThePenOpenAndUndoOneByOne() {
        assertFalse(stroke(20));
        assertNull(paintView.getPaintBitmap());

        paintView.setPenOpen(true);
        assertTrue(stroke(20));
        assertTrue(stroke(80));
        Bitmap bitmap = paintView.getPaintBitmap();
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // The second stroke runs along y 80 from x 10 to 190, so x 100 lies on it. y 50 lies
        // between the strokes at 20 and 80.
        assertEquals(Color.RED, bitmap.getPixel(100, 80));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 50));

        assertTrue(paintView.undo());
        // One undo removes only the newest stroke, the one at y 80.
        assertEquals(Color.TRANSPARENT, paintView.getPaintBitmap().getPixel(100, 80));
        assertFalse(paintView.undo());
        assertNull(paintView.getPaintBitmap());
    }

    /** A level line across the pad at y; returns whether the pad took the touch. */
    private boolean stroke(float y) {
        long t = SystemClock.uptimeMillis();
        // Only the DOWN's return value is kept; the results of MOVE and UP are ignored.
        boolean taken = paintView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        paintView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        paintView.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 190, y, 0));
        return taken;
    }
}
