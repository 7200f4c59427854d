/*
 * Walks the app's start-up in Robolectric and saves a PNG of each screen. The splash is only
 * created and saved before it is started, so it is pictured before any answer arrives. After that,
 * each activity the current screen starts is set up fully and saved under a running number, until
 * a screen starts nothing within Wait's 10 s.
 */
package cn.dorsavex.app.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * The app's start, run on demand: mvn -B test -Dtest=Start. It starts the backend replacement in
 * this process, points the app at it, starts the launcher activity that the manifest names, lets
 * the splash do its requests and saves a picture of each screen it lands on under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.startInProcess();
        System.out.println("backend: " + backend.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks as launcher; type loads its
        // class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The splash is drawn as it comes up, before its requests are answered.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(type(intent), intent).create();
        save(splash.get(), "1-splash");
        Activity screen = splash.start().postCreate(null).resume().visible().get();
        // Numbering starts at 2 after the splash's 1, and each file name is that number, a dash
        // and the activity's simple class name.
        for (int i = 2; ; i++) {
            Intent next = Wait.nextScreen(screen);
            if (next == null) {
                break;
            }
            screen = open(next);
            save(screen, i + "-" + screen.getClass().getSimpleName());
        }
    }

    private static Class<? extends Activity> type(Intent intent) throws ClassNotFoundException {
        // Throws ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // before it is saved.
        return Robolectric.buildActivity(type(intent), intent).setup().get();
    }


    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) { // not yet shown: draw its content alone at the screen's size
            root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            // At the configured 360 x 640 dp and xhdpi's density of 2 this is 720 x 1280 px,
            // measured exactly so the content fills the screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }
        // GraphicsMode NATIVE is what makes draw render real pixels into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
