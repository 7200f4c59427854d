/*
 * Binds the header, the ViewPager and the tab strip of PLTestAnalysisActivity from the inflated
 * layout into the activity's fields by view id. ButterKnife's required lookups throw if a view is
 * missing or has the wrong type, and the error names the field. unbind clears the fields and can
 * run only once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.XHeader;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class PLTestAnalysisActivity_ViewBinding<T extends PLTestAnalysisActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PLTestAnalysisActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pa_viewPager, "field 'viewPager'", ViewPager.class);
        target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.viewPager = null;
        target.scrollIndicatorView = null;

        this.target = null;
    }
}
