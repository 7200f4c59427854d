/*
 * The flow starts with a click, which opens either the camera or the gallery picker; on Android
 * 6.0 and later, the camera waits until the camera permission is granted. When the chosen app
 * returns, onActivityResult turns its answer into a Uri. cropPicture then decodes, crops, scales
 * and writes the image, and the file path goes back to the caller. cameraFile is shared state:
 * openCamera sets it, and onActivityResult reads it when the camera returns.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选取，按 aspect_x:aspect_y 居中裁剪并缩放到 pic_width x pic_height，
 * 以 RESULT_OK 返回图片文件路径 pathUrl
 */
public class GetPicsActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_ASPECT_X = "aspect_x";
    public static final String KEY_ASPECT_Y = "aspect_y";
    public static final String KEY_WIDTH = "pic_width";
    public static final String KEY_HEIGHT = "pic_height";
    public static final String KEY_PATH = "pathUrl";
    /**
     * REQUEST_CAMERA serves both the permission request and the camera result, so
     * onRequestPermissionsResult and onActivityResult both key on it.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pics);
        findViewById(R.id.pics_camera).setOnClickListener(this);
        findViewById(R.id.pics_gallery).setOnClickListener(this);
        findViewById(R.id.pics_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pics_camera:
                // 6.0 起声明了相机权限的应用须先获得授权才能调用系统相机
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    openCamera();
                }
                break;
            case R.id.pics_gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
            // Cancel and any other view close the screen without setResult, so the caller receives
            // RESULT_CANCELED.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is denied, nothing happens and the user stays on this screen to choose
        // again.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void openCamera() {
        // Each shot gets a new timestamped name. Through EXTRA_OUTPUT the camera writes the full
        // image to this file, so the returned Intent is not needed.
        cameraFile = new File(picDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the camera or gallery is cancelled, this returns silently and the activity stays
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA) {
            // For the camera, the picture is read from the file that openCamera chose, not from
            // data.
            uri = Uri.fromFile(cameraFile);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            uri = data.getData();
        }
        // A missing Uri and a failed crop both show the error and keep the activity open for
        // another try.
        String path = uri == null ? null : cropPicture(uri);
        if (path == null) {
            hProgress.showErrorWithStatus(getString(R.string.pics_error));
        } else {
            Intent result = new Intent();
            result.putExtra(KEY_PATH, path);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * 取图片中间最大的一块 aspect_x:aspect_y 区域，缩放到 pic_width x pic_height 存为 JPEG
     *
     * @return 文件路径，读不出图片时为 null
     */
    private String cropPicture(Uri uri) {
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra(KEY_ASPECT_X, 1);
        int aspectY = intent.getIntExtra(KEY_ASPECT_Y, 1);
        // With no extras from the caller, the crop is square and the output is 960 x 960.
        int width = intent.getIntExtra(KEY_WIDTH, 960);
        int height = intent.getIntExtra(KEY_HEIGHT, 960);
        try {
            // 先读尺寸，按目标大小缩小解码，避免整张大图进内存
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size while halving the image once more still leaves it at least
            // as large as the target in both dimensions. For a 4000 x 3000 source and a 960 x 960
            // target: at size 2 the halved image would be 1000 x 750, and 750 is below 960, so the
            // loop stops at 2 and the decode is about 2000 x 1500.
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The first decode only read the bounds, and its stream is already closed, so decode
            // opens the Uri again for the pixels.
            Bitmap source = decode(uri, options);
            // A null result means the content could not be decoded as an image.
            if (source == null) {
                return null;
            }
            int cropWidth = source.getWidth();
            // Tries the full width first and derives the height from the aspect; if that is too
            // tall, it takes the full height instead. At 2000 x 1500 with 1:1, a height of 2000
            // exceeds 1500, so the crop is 1500 x 1500 starting at x 250, y 0.
            int cropHeight = cropWidth * aspectY / aspectX;
            if (cropHeight > source.getHeight()) {
                cropHeight = source.getHeight();
                cropWidth = cropHeight * aspectX / aspectY;
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2, (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
            // Scales to exactly width x height, so a target whose ratio differs from
            // aspect_x:aspect_y stretches the crop.
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
            File file = new File(picDir(), "pic_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The file stream is closed even if compress throws.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("GetPicsActivity", "crop:" + e.getMessage());
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The input is closed after each decode, including a failed one.
            in.close();
        }
    }

    /**
     * 相机应用也要能写入，所以优先用外部缓存目录
     */
    private File picDir() {
        // getExternalCacheDir returns null when external storage is unavailable; in that case the
        // internal cache is used.
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }
}
