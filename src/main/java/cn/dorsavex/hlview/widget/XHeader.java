/*
 * A header bar that inflates one layout into a LinearLayout, looks up its child views once, and
 * then exposes setters that fill, show and wire each slot on demand. Construction reads two XML
 * attributes, hides the side icons, side texts and progress bar, sets the title and may install a
 * back button. After that, callers reveal pieces through the setters. None of the setters hides a
 * view again except hideProgressBar.
 */
package cn.dorsavex.hlview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dorsavex.hlview.R;

/**
 * toolbar扩展版
 */
public class XHeader extends LinearLayout {

    /**
     * Assigned only after initView returns, but the back-button listener reads it at click time,
     * so the late assignment still reaches it.
     */
    private Context context;
    private Spinner spinner;
    private TextView title;
    private TextView left_Text;
    private TextView right_text;
    private ImageView left_img;
    private ImageView right_img;
    private ProgressBar progressBar;
    /**
     * Kept only when no AttributeSet is passed; otherwise getString replaces it, giving null if
     * the XML omits titleText.
     */
    private String titleText = "Title";
    private Boolean isLeftBack = false;

    public XHeader(Context context) {
        this(context, null);
    }

    public XHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Styled attributes must be recycled, so the recycle sits in a finally block that runs
            // even if a read throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.XHeader, 0, 0
            );
            try {
                titleText = a.getString(R.styleable.XHeader_titleText);
                isLeftBack = a.getBoolean(R.styleable.XHeader_isLeftBack, false);
            } finally {
                a.recycle();
            }
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent so that the MATCH_PARENT/WRAP_CONTENT params below are the ones
        // applied when it is attached.
        View rootView = LayoutInflater.from(context).inflate(R.layout.h_view_xhead,null);
        addView(rootView,lp);
        left_img = (ImageView) findViewById(R.id.toolbar_left_img);
        title = (TextView) findViewById(R.id.toolbar_title);
        right_img = (ImageView) findViewById(R.id.toolbar_right_img);
        right_text = (TextView) findViewById(R.id.toolbar_right_txt);
        spinner = (Spinner) findViewById(R.id.spinner);
        progressBar = (ProgressBar) findViewById(R.id.toolbar_pro);
        left_Text = (TextView) findViewById(R.id.toolbar_left_text);

        // These optional slots start GONE and take no space; the title and spinner keep whatever
        // visibility the layout gives them.
        left_img.setVisibility(View.GONE);
        right_img.setVisibility(View.GONE);
        left_Text.setVisibility(View.GONE);
        right_text.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        title.setText(titleText);
        if (isLeftBack) {
            setLeftAsBack();
        }
    }

    /**
     * The listener is attached even when ResID is 0, so it takes effect on an image that an
     * earlier call made visible.
     */
    public void setLeft(int ResID, View.OnClickListener listener) {
        if (ResID != 0) {
            left_img.setImageResource(ResID);
            left_img.setVisibility(VISIBLE);
        }
        left_img.setOnClickListener(listener);
    }
    /**
     * A null text leaves the view unchanged, and no click listener is attached to the left text.
     */
    public void setLeftText(String text) {
        if (text != null ) {
            left_Text.setVisibility(VISIBLE);
            left_Text.setText(text);
        }
    }
    public void setRightText(String text){
        if(text!=null){
            right_text.setVisibility(VISIBLE);
            right_text.setText(text);
        }
    }
    public void setLeftAsBack() {
        setLeftAsBack(R.drawable.h_icon_back);
    }
    /**
     * ResID 0 does nothing. Otherwise a click finishes the host screen, but only when the view was
     * built with an Activity context and not a wrapper around one.
     */
    public void setLeftAsBack(int ResID) {
        if (ResID != 0) {
            left_img.setImageResource(ResID);
            left_img.setVisibility(VISIBLE);
            left_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            });
        }
    }
    public void setRight(int ResID, OnClickListener listener) {
        setRight(ResID,null,listener);
    }
    public void setRight(String text,OnClickListener listener){
        setRight(0,text,listener);
    }
    /**
     * Both public overloads route here with one part empty. A non-zero ResID shows the image, and
     * a non-null text shows the text; whichever parts are set share the same listener.
     */
    private void setRight(int ResID,String text,OnClickListener listener){
        if (ResID != 0) {
            right_img.setImageResource(ResID);
            right_img.setVisibility(VISIBLE);
            right_img.setOnClickListener(listener);
        }
        if(text!=null){
            right_text.setText(text);
            right_text.setVisibility(VISIBLE);
            right_text.setOnClickListener(listener);
        }
    }
    public void setTitle(String text) {
        if (text != null) {
            title.setVisibility(VISIBLE);
            title.setText(text);
        }
    }
    public void setTitle(int ResID){
        if (ResID != 0) {
            title.setVisibility(VISIBLE);
            title.setText(ResID);
        }
    }
    /**
     * The listener is attached only together with a non-null text.
     */
    public void setTitle(String text,OnClickListener clickListener){
        if(text!=null){
            title.setVisibility(VISIBLE);
            title.setText(text);
            title.setOnClickListener(clickListener);
        }
    }
    /**
     * Shows the spinner on every call; the adapter and selection listener replace any earlier
     * ones.
     */
    public void setSpinner(ArrayAdapter<String> adapter, AdapterView.OnItemSelectedListener listener) {
        spinner.setVisibility(VISIBLE);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }
}
