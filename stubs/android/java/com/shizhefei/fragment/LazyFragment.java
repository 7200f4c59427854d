package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small working replacement for the ViewPagerIndicator library's LazyFragment (not served by any
 * registry). A support Fragment whose view is built in onCreateViewLazy only once the fragment is
 * visible to the user: at once when it is shown on its own, on first selection when a ViewPager
 * holds it. onResumeLazy runs on each resume while it is built and visible.
 */
public class LazyFragment extends Fragment {

    protected Context context;
    private LayoutInflater inflater;
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            if (!isInit) {
                init();
            }
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        rootView = null;
        contentView = null;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    public void setContentView(int layoutResID) {
        rootView.removeAllViews();
        contentView = inflater.inflate(layoutResID, rootView, false);
        rootView.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }
}
