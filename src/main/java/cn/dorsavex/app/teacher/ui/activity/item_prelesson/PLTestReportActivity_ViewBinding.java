/*
 * Binds the report header, the right-count and total text views, the time text view and the
 * question grid of PLTestReportActivity from the inflated layout into the activity's fields by
 * view id. Each lookup throws if its view is missing or has the wrong type, and the error message
 * names the field. unbind sets all five fields back to null and can run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

public class PLTestReportActivity_ViewBinding<T extends PLTestReportActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PLTestReportActivity_ViewBinding(T target, View source) {
        this.target = target;

        // These lookups run in the constructor, so a layout without any one of these ids fails as
        // soon as the activity binds.
        target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
        target.prRight = Utils.findRequiredViewAsType(source, R.id.pr_right, "field 'prRight'", TextView.class);
        target.prAll = Utils.findRequiredViewAsType(source, R.id.pr_all, "field 'prAll'", TextView.class);
        target.prTime = Utils.findRequiredViewAsType(source, R.id.pr_time, "field 'prTime'", TextView.class);
        target.plrGradview = Utils.findRequiredViewAsType(source, R.id.plr_gradview, "field 'plrGradview'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aboutHeader = null;
        target.prRight = null;
        target.prAll = null;
        target.prTime = null;
        target.plrGradview = null;

        this.target = null;
    }
}
