/*
 * Shows one image, loaded from the URL passed under KEY_URL, in an IntensifyImageView; without
 * that extra the activity finishes at once.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.app.Activity;
import android.os.Bundle;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.image.IntensifyImageView.IntensifyImageView;

public class ShowBigImgActivity extends Activity {
    public static final String KEY_URL = "url";
    private IntensifyImageView iivLargeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_img);
        // The view is looked up only when a URL is present, and ImageLoader.load is given the
        // application context rather than the activity.
        if (getIntent().hasExtra(KEY_URL)) {
            String url = getIntent().getStringExtra(KEY_URL);
            iivLargeImage = (IntensifyImageView) findViewById(R.id.iiv_large_image);
            ImageLoader.load(ShowBigImgActivity.this.getApplicationContext(),url,iivLargeImage);
        } else {
            finish();
        }
    }
}
