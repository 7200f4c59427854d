/*
 * Binds ChooseSchoolActivity's views from source. Five clickable views, the cj_ search row and the
 * cs_ location row, each get a debouncing listener that forwards the tapped view to onClick(View).
 * The sidebarDialog, schoolList, sideBar and emptyView fields are only assigned. Private view
 * fields keep the clickable views, so unbind() can detach their listeners after the activity's
 * fields are nulled. The binding can be undone only once; a second unbind() throws.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview.SideBar;

/**
 * Binds ChooseSchoolActivity's search bar, location row, school list and letter index, and routes
 * the clicks of the search bar and the location row to onClick.
 */
public class ChooseSchoolActivity_ViewBinding<T extends ChooseSchoolActivity> implements Unbinder {
    protected T target;

    /**
     * One field for each clickable view, matching the five listeners set in the constructor. A
     * view newly routed to onClick needs a field here and a clear in unbind().
     */
    private View viewCjLeftImg;

    private View viewCjInput;

    private View viewCjOpr;

    private View viewCsLocationImg;

    private View viewCsLocationText;

    @UiThread
    public ChooseSchoolActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cj_left_img, "field 'cjLeftImg' and method 'onClick'");
        target.cjLeftImg = Utils.castView(view, R.id.cj_left_img, "field 'cjLeftImg'", ImageView.class);
        viewCjLeftImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The EditText cj_input is clickable as well, so a tap on it reaches onClick with cjInput
        // as p0.
        view = Utils.findRequiredView(source, R.id.cj_input, "field 'cjInput' and method 'onClick'");
        target.cjInput = Utils.castView(view, R.id.cj_input, "field 'cjInput'", EditText.class);
        viewCjInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cj_opr, "field 'cjOpr' and method 'onClick'");
        target.cjOpr = Utils.castView(view, R.id.cj_opr, "field 'cjOpr'", ImageView.class);
        viewCjOpr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs_location_img, "field 'csLocationImg' and method 'onClick'");
        target.csLocationImg = Utils.castView(view, R.id.cs_location_img, "field 'csLocationImg'", ImageView.class);
        viewCsLocationImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs_location_text, "field 'csLocationText' and method 'onClick'");
        target.csLocationText = Utils.castView(view, R.id.cs_location_text, "field 'csLocationText'", TextView.class);
        viewCsLocationText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sidebarDialog = Utils.findRequiredViewAsType(source, R.id.sidebar_dialog, "field 'sidebarDialog'", TextView.class);
        target.schoolList = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'schoolList'", ListView.class);
        // SideBar is an app class. The typed lookup checks that the found view is a SideBar and
        // throws if the layout holds another type under that id.
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cjLeftImg = null;
        target.cjInput = null;
        target.cjOpr = null;
        target.csLocationImg = null;
        target.csLocationText = null;
        target.sidebarDialog = null;
        target.schoolList = null;
        target.sideBar = null;
        target.emptyView = null;

        // Detaching each listener releases the captured target, so the views stop referencing the
        // activity after unbind().
        viewCjLeftImg.setOnClickListener(null);
        viewCjLeftImg = null;
        viewCjInput.setOnClickListener(null);
        viewCjInput = null;
        viewCjOpr.setOnClickListener(null);
        viewCjOpr = null;
        viewCsLocationImg.setOnClickListener(null);
        viewCsLocationImg = null;
        viewCsLocationText.setOnClickListener(null);
        viewCsLocationText = null;

        // Nulled last, so a repeated unbind() fails the check at the top with
        // IllegalStateException.
        this.target = null;
    }
}
