/*
 * Static helpers that start Glide image loads into views, with optional cross-fade, placeholder
 * and error drawables. Requests begin with Glide.with on a Fragment, Activity or Context, and the
 * Fragment and Activity forms tie the request to that owner's lifecycle. Most calls end with
 * into(view). Two variants instead receive the decoded result in a SimpleTarget: one hands encoded
 * bytes to an IntensifyImageView, the other sizes the view to the image's aspect ratio at the
 * view's measured width.
 */
package cn.dorsavex.hlview.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dorsavex.hlview.image.IntensifyImageView.IntensifyImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayInputStream;

public class ImageLoader {

    public static void load(Fragment context, String imageUrl, ImageView view){
        // Only this Fragment and String overload cross-fades; the Activity and Uri versions use
        // Glide's default transition.
        Glide.with(context)
                .load(imageUrl)
                .crossFade()
                .into(view);
    }

    public static void load(Activity context, String imageUrl, ImageView view){
        Glide.with(context)
                .load(imageUrl)
                .into(view);
    }

    public static void load(Fragment context, Uri imageUrl, ImageView view) {
        Glide.with(context)
                .load(imageUrl)
                .into(view);
    }


    public static void load(Activity context, String imageUrl, int placeHolder, int errHolder, ImageView view) {
        // dontAnimate turns off the transition, so the placeholder is replaced directly by the
        // image or the error drawable.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(placeHolder)
                .error(errHolder)
                .into(view);
    }

    public static void load(Fragment context, Uri imageUrl, int placeHolder, int errHolder, ImageView view) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolder)
                .error(errHolder)
                .into(view);
    }

    public static void load(Context context, String imagePath, final IntensifyImageView view){
        Glide.with(context)
                .load(imagePath).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                view.setImage(new ByteArrayInputStream(resource));
            }
        });
    }

    public static void loadMatchWidth(Context context, String imagePath, final ImageView view) {
        Glide.with(context).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Relies on the view having been measured; at width 0 the loaded bitmap is dropped
                // and nothing is set.
                int pxWidth = view.getMeasuredWidth();
                if (pxWidth > 0) {
                    // E.g. a 540 px wide view and a 1080x720 bitmap give scale 0.5 and height 360,
                    // so the view becomes 540x360 and the bitmap is shrunk to 540x360.
                    float scale = pxWidth / (float) resource.getWidth();
                    float pxHeight = scale * resource.getHeight();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.width = pxWidth;
                    lp.height = (int) pxHeight;

                    view.setLayoutParams(lp);
                    // Capped at 1 so a smaller bitmap is never enlarged: a 270x180 bitmap in a 540
                    // px view still gives a 540x360 layout but keeps its 270x180 pixels.
                    if (scale > 1) {
                        scale = 1;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap resizeBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    view.setImageBitmap(resizeBmp);
                }
            }
        });
    }

    public static void load(Context context, String imagePath, @DrawableRes int placeDrawable, @DrawableRes int errorDrawable, ImageView view) {
        DrawableTypeRequest<String> request = Glide.with(context).load(imagePath);
        // A resource id of 0 means none, so that option is skipped.
        if (placeDrawable != 0) {
            request.placeholder(placeDrawable);
        }
        if (errorDrawable != 0) {
            request.error(errorDrawable);
        }
        request
                .crossFade()
                .into(view);
    }

    public static void clear(Context context) {
        // Clears Glide's in-memory caches; the disk cache is not touched by this call.
        Glide.get(context).clearMemory();
    }
}
