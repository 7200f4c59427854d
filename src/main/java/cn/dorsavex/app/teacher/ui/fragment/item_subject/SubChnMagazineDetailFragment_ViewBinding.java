/*
 * Binds the six view fields of a SubChnMagazineDetailFragment and sends clicks on
 * fragment_sub_chn_layout to its onClick. unbind clears the fields and that click listener, and it
 * may run only once per binding.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XListView;

public class SubChnMagazineDetailFragment_ViewBinding<T extends SubChnMagazineDetailFragment> implements Unbinder {
    protected T target;

    private View fragmentSubChnLayoutView;

    @UiThread
    public SubChnMagazineDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The layout view is looked up once and used for both the field and the click listener;
        // the lookup throws if the id is missing, and castView throws if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.fragment_sub_chn_layout, "field 'fragmentSubChnLayout' and method 'onClick'");
        target.fragmentSubChnLayout = Utils.castView(view, R.id.fragment_sub_chn_layout, "field 'fragmentSubChnLayout'", RelativeLayout.class);
        // The view is kept so unbind can detach its listener after the target's fields are
        // cleared.
        fragmentSubChnLayoutView = view;
        // DebouncingOnClickListener ignores a click that comes before it has re-enabled after the
        // previous one, so quick repeated taps can be dropped instead of toggling the title area
        // each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
        target.fragmentTitleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_title_layout, "field 'fragmentTitleLayout'", ScrollView.class);
        target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
        target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", XListView.class);
        target.fragmentTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_title_view, "field 'fragmentTitleView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragmentSubChnLayout = null;
        target.fragmentImg = null;
        target.fragmentTitleLayout = null;
        target.fragmentTitleFamous = null;
        target.fragmentFamousList = null;
        target.fragmentTitleView = null;

        // Removing the listener drops the anonymous listener's reference to target, which it calls
        // onClick on.
        fragmentSubChnLayoutView.setOnClickListener(null);
        fragmentSubChnLayoutView = null;

        this.target = null;
    }
}
