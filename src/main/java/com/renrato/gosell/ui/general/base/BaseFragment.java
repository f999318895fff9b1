/*
 * Base for fragments. It keeps the host activity from onAttach. In onCreateView it inflates and
 * binds the layout and reads the theme's primary colour into colorPrimaryConfig. It calls initView
 * from onViewCreated and unbinds in onDestroyView. Loading dialogs are forwarded to the host only
 * when the host is a BaseActivity.
 */
package com.renrato.gosell.ui.general.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.shared.model.MobileThemeConfigs;

/**
 * Inflates getContentViewId(), binds the views and calls initView once the view exists. Loading
 * dialogs are the host BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Stays black when no theme is cached.
     */
    protected int colorPrimaryConfig = Color.BLACK;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the context a fragment is attached to is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        MobileThemeConfigs configs = GoSellApplication.getInstance().getMobileThemeConfigs();
        if (configs != null) {
            colorPrimaryConfig = configs.getColorPrimaryInt();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding and after the colour is read, so subclasses can use both the bound
        // views and colorPrimaryConfig.
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires onCreateView to have run. After unbind, the bound view fields no longer point
        // at the views.
        unbinder.unbind();
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    protected void showLoadingDialog() {
        // With any other host, the call does nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog();
        }
    }

    protected void hideLoadingDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoadingDialog();
        }
    }

    /**
     * Returns true when the fragment has handled the back press itself.
     */
    public boolean onFragmentBackPress() {
        // By default the back press is left to the host.
        return false;
    }
}
