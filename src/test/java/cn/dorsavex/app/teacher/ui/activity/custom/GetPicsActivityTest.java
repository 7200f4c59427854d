/*
 * Checks the picture picker's gallery path end to end. The caller's extras ask for a 1:1 picture
 * of 960×960, and a 400×300 PNG in the cache directory stands in for the gallery's pick. The
 * activity must finish with RESULT_OK and a pathUrl naming a 960×960 image. Native graphics mode
 * lets the bitmaps really be encoded and decoded.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The portrait picker: a gallery photo comes back as a file of the size the caller asks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetPicsActivityTest {

    @Test
    public void aGalleryPhotoReturnsAsA960SquareFile() throws Exception {
        Intent portrait = new Intent().putExtra("aspect_x", 1).putExtra("aspect_y", 1)
                .putExtra("pic_width", 960).putExtra("pic_height", 960);
        GetPicsActivity pics = Robolectric.buildActivity(GetPicsActivity.class, portrait).setup().get();
        File photo = new File(pics.getCacheDir(), "photo.png");
        // The source is 400×300 and not square, so a 960×960 result shows that both the 1:1 aspect
        // and the requested size were applied.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Wait.click(pics, R.id.pics_gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(pics).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery's answer is a file URI to the saved PNG, delivered against the same intent
        // the activity started.
        shadowOf(pics).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(pics.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the image's bounds are decoded, which is enough to check its size without loading
        // its pixels.
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(shadowOf(pics).getResultIntent().getStringExtra("pathUrl"))) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals(960, size.outWidth);
        assertEquals(960, size.outHeight);
    }
}
