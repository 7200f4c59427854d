/*
 * Shows one answer picture for marking, with a drawing layer when it is still unmarked and an
 * overlay of any saved annotation for that picture. setInfo must be called before the view is
 * created, because onCreateView runs assignView once and reads answerPic, the picture index and
 * the marked flag at that point. When a PaintView is built, it is added to the FrameLayout at four
 * fifths of the screen width. setPenOpen, undo and getPaintBitmap pass through to it and fall back
 * quietly when it is absent. createSignFile writes a given bitmap to a temporary file as PNG.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_worktest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AnswerPic;
import cn.dorsavex.app.teacher.ui.activity.item_worktest.CorrectingNativeActivity;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.hlbase.utils.Bitmap2Base64;
import cn.dorsavex.hlbase.utils.FileUtils;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.image.IntensifyImageView.IntensifyImageView;
import cn.dorsavex.hlview.widget.PaintView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CorrectFragment extends BaseFragment {

    @BindView(R.id.correct_img)
    IntensifyImageView correctImg;
    @BindView(R.id.correct_img_mark)
    ImageView correctImgMark;
    // 批改界面FrameLayout，若是已批改，则不加PaintView
    @BindView(R.id.tablet_view)
    FrameLayout tableView;

    public static final String KEY_POSITION = "position";
    public static final String KEY_HAS_CORRECTED = "corrected";
    /**
     * Holds the picture list and saved marks; while it is null, assignView sets up nothing.
     */
    AnswerPic answerPic;
    /**
     * Index into answerPic.getPicList(), used both to load the picture and to find the file id
     * that marks are matched against.
     */
    int currentQuestionImgPosition = 0;
    /**
     * Defaults to true, so unless setInfo passes false, no PaintView is created and the delegating
     * methods return their fallback values.
     */
    boolean hasCorrected = true;
    /**
     * Stays null when the answer is already marked, which is why every delegating method checks it
     * first.
     */
    public PaintView mPaintView;
    CorrectingNativeActivity correctingNativeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before assignView, since assignView writes to tableView, correctImg
        // and correctImgMark.
        View view = inflater.inflate(R.layout.fragment_corrent, container, false);
        ButterKnife.bind(this, view);
        assignView();
        return view;
    }

    /**
     * Only stores the values; calling it after the view exists does not redraw, because assignView
     * runs only from onCreateView.
     */
    public void setInfo(AnswerPic answerPic, int currentQuestionImgPosition, boolean hasCorrected) {
        this.answerPic = answerPic;
        this.currentQuestionImgPosition = currentQuestionImgPosition;
        this.hasCorrected = hasCorrected;
    }

    private void assignView() {
        if (answerPic != null) {
            if (!hasCorrected) {
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                // The division happens before the multiplication, so the remainder is dropped: a
                // 1082 px wide screen gives 1082 / 5 = 216, then 216 * 4 = 864.
                int screenWidth = mDisplayMetrics.widthPixels / 5 * 4;
                int screenHeight = mDisplayMetrics.heightPixels;
                LogUtils.e("correct", "screenWidth:" + screenWidth + ",screenHeight:" + screenHeight);
                mPaintView = new PaintView(getActivity(), screenWidth, screenHeight);
                tableView.addView(mPaintView);
                mPaintView.requestFocus();
            }

            ImageLoader.load(getActivity(), answerPic.getPicList().get(currentQuestionImgPosition).getImgSrc(), correctImg);

            //显示原先保存的批注
            if (answerPic.getMarksList() != null && !answerPic.getMarksList().isEmpty()) {
                // A mark is matched by this file id, not by the numeric index.
                String id = answerPic.getPicList().get(currentQuestionImgPosition).getFileId();
                LogUtils.e("Correct", "id:" + id);

                for (int i = 0; i < answerPic.getMarksList().size(); i++) {
                    LogUtils.e("Correct", "getImgPosition:" + answerPic.getMarksList().get(i).getImgPosition());
                    // If several marks match, each successful decode replaces the overlay, so the
                    // last one wins.
                    if (id.equals(answerPic.getMarksList().get(i).getImgPosition())) {

                        String picMd5Str = answerPic.getMarksList().get(i).getMarkPic();

                        LogUtils.e("Correct", "picMd5Str:" + picMd5Str);
                        // Only marks carrying the PNG data-URI prefix are decoded; any other mark
                        // is skipped and the overlay keeps its earlier state.
                        if (picMd5Str.contains("data:image/png;base64,")) {
                            // Removing every occurrence of the prefix leaves the raw base64
                            // payload for decoding.
                            String base64 = picMd5Str.replace("data:image/png;base64,", "");
                            Bitmap bitmap;
                            try {
                                bitmap = Bitmap2Base64.base64ToBitmap(base64);
                                correctImgMark.setImageBitmap(bitmap);
                                correctImgMark.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // A failed decode hides the overlay, but a later matching mark in
                                // the loop can show it again.
                                correctImgMark.setVisibility(View.GONE);
                                LogUtils.e("Correct", e.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Has no effect when the picture is already marked and there is no PaintView.
     */
    public void setPenOpen(boolean isPenOpen) {
        if (mPaintView != null) {
            mPaintView.setPenOpen(isPenOpen);
        }
    }

    /**
     * Returns false both when nothing is left to undo and when there is no PaintView.
     */
    public boolean undo() {
        if (mPaintView != null) {
            return mPaintView.undo();
        } else {
            return false;
        }
    }

    /**
     * Returns null when there is no PaintView, so callers must handle a missing drawing.
     */
    public Bitmap getPaintBitmap() {
        if (mPaintView != null) {
            return mPaintView.getPaintBitmap();
        } else {
            return null;
        }
    }

    /**
     * 批注区域绘图转File
     */
    public void createSignFile(Bitmap mSignBitmap) {
        File sgFile = FileUtils.getTempFile(getContext());
        FileOutputStream out = null;
        ByteArrayOutputStream output = null;
        try {
            out = new FileOutputStream(sgFile);
            output = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            mSignBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            byte[] datas = output.toByteArray();
            if (datas != null) {
                out.write(datas);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the write succeeded.
            try {
                if (out != null) {
                    out.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
