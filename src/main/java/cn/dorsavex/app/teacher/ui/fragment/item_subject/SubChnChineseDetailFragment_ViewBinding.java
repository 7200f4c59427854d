/*
 * Fills the five view fields of a SubChnChineseDetailFragment from an inflated layout and sets
 * them back to null on unbind, which may run only once per binding.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;

public class SubChnChineseDetailFragment_ViewBinding<T extends SubChnChineseDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SubChnChineseDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or the view is of another type, and
        // the quoted field name goes into the message.
        target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
        target.fragmentSCCTitle = Utils.findRequiredViewAsType(source, R.id.fragment_scc_title, "field 'fragmentSCCTitle'", TextView.class);
        target.fragmentSCCList = Utils.findRequiredViewAsType(source, R.id.fragment_scc_list, "field 'fragmentSCCList'", ListView.class);
        target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
        target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragmentImg = null;
        target.fragmentSCCTitle = null;
        target.fragmentSCCList = null;
        target.fragmentTitleFamous = null;
        target.fragmentFamousList = null;

        // Clearing target is what marks this binding as used, for the check above.
        this.target = null;
    }
}
