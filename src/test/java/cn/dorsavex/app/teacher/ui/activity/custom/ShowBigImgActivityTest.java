/*
 * Loads an image from the in-process backend into the big-picture screen and waits until the
 * middle pixel of the image view matches the placeholder's green. A screen opened without a URL
 * must finish at once. Native graphics mode is needed so that drawing the view yields real pixels.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.Store;

/** The big picture: the image at the URL fills the middle of the screen; without a URL the screen closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBigImgActivityTest {

    @Test
    public void showsTheImageAtTheUrl() throws Exception {
        String url = Backend.startInProcess().baseUrl() + Store.FILES + "big_image.png";
        Context context = RuntimeEnvironment.getApplication();
        ShowBigImgActivity big = Robolectric.buildActivity(ShowBigImgActivity.class,
                new Intent(context, ShowBigImgActivity.class).putExtra("url", url)).setup().get();
        // The image reaches this view some time after setup, which is why the check below is
        // retried through Wait.until.
        View image = big.findViewById(R.id.iiv_large_image);

        // the placeholder image is one green square (#2E9E6B), passed on as a JPEG
        assertTrue(Wait.until(() -> near(middlePixel(image), 0x2E9E6B)));
    }

    @Test
    public void withoutUrlTheScreenCloses() {
        assertTrue(Robolectric.buildActivity(ShowBigImgActivity.class).setup().get().isFinishing());
    }

    private static boolean near(int pixel, int rgb) {
        // Shifts of 0, 8 and 16 compare blue, green and red, and alpha is ignored. Each channel
        // may be off by up to 8 to allow for JPEG loss. Against 0x2E9E6B, a red of 0x32 (4 off)
        // passes and a red of 0x38 (10 off) fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((pixel >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) {
                return false;
            }
        }
        return true;
    }

    private static int middlePixel(View view) {
        // The view is drawn into a bitmap of its own size and the centre pixel is read. A
        // 1080×1920 view, for example, is sampled at (540, 960).
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
