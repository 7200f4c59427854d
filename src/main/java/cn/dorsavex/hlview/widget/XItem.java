/*
 * A settings-row view that inflates one row layout into a RelativeLayout and fills its left icon,
 * title, value text, right arrow and bottom divider. Either constructor sets the fields, from
 * defaults or XML attributes, before assignViews inflates the layout and pushes them into the
 * children. The public setters can then change the row later.
 */
package cn.dorsavex.hlview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsavex.hlview.R;

public class XItem extends RelativeLayout {

    protected RelativeLayout setItem;
    protected TextView setItemTitle;
    protected TextView setItemText;
    protected View setItemLine;
    protected TextView setItemImg;

    /**
     * These fields hold the constructor values only until assignViews applies them to the child
     * views.
     */
    private Drawable iconRes = null;
    private String title = "";
    private String text = "";
    private boolean isShowArrow = true;
    private boolean isShowBottomLine = true;
    private Context context;

    public XItem(Context context) {
        super(context);
        this.context = context;
        assignViews();
    }

    public XItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.XItem, 0, 0
        );
        try {
            iconRes = a.getDrawable(R.styleable.XItem_iconRes);
            // getString yields null for an absent attribute; the setters skip null or empty
            // values, so the layout's own text stays.
            title = a.getString(R.styleable.XItem_title);
            text = a.getString(R.styleable.XItem_text);
            isShowArrow = a.getBoolean(R.styleable.XItem_isShowArrow, true);
            isShowBottomLine = a.getBoolean(R.styleable.XItem_isShowBottomLine, true);
        } finally {
            a.recycle();
        }
        assignViews();
    }

    private void assignViews() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.h_view_xitem,null);
        addView(rootView,lp);
        setItem = (RelativeLayout) findViewById(R.id.set_item);
        setItemTitle = (TextView) findViewById(R.id.set_item_title);
        setItemText = (TextView) findViewById(R.id.set_item_text);
        setItemLine = findViewById(R.id.set_item_line);
        setItemImg = (TextView) findViewById(R.id.set_item_img);
        if (iconRes != null) {
            // setCompoundDrawables draws nothing without bounds, so they come from the drawable's
            // minimum size, e.g. a 24x24 icon gets 0,0,24,24.
            iconRes.setBounds(0, 0, iconRes.getMinimumWidth(), iconRes.getMinimumHeight());
            setItemImg.setCompoundDrawables(iconRes, null, null, null);
        } else {
            setItemImg.setCompoundDrawables(null, null, null, null);
        }
        setItemTitle(title);
        setItemText(text);
        setArrowShow(isShowArrow);
        setShowBottomLine(isShowBottomLine);
    }

    public void setItemTitle(String title) {
        if (null != title && !title.isEmpty()) {
            setItemTitle.setText(title);
        }
    }

    public void setItemTitleIcon(int resId) {
        setItemImg.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        setItemImg.setVisibility(VISIBLE);
    }

    public void setItemText(String text) {
        if (null != text && !text.isEmpty()) {
            setItemText.setText(text);
            // The cached text changes only on a non-empty value, so getItemText returns the last
            // such text, or null if the XML gave none and nothing was set since.
            this.text = text;
        }
    }
    public TextView getItemTextView(){
        return setItemText;
    }

    public String getItemText() {
        return text;
    }

    /**
     * This and setArrowShow share the value text's right drawable slot, so whichever runs last
     * decides the icon shown there.
     */
    public void setItemTextIcon(int resId) {
        setItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setArrowShow(boolean isShow) {
        if (isShow) {
            setItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.h_icon_right, 0);
        } else {
            setItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setShowBottomLine(boolean isShowBottomLine) {
        if (isShowBottomLine) {
            setItemLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
            setItemLine.setVisibility(INVISIBLE);
        }
    }

}
