/*
 * Base for screens, with a lazily built, non-cancellable loading dialog that subclasses and hosted
 * fragments show and hide.
 */
package com.renrato.gosell.ui.general.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.shared.model.MobileThemeConfigs;

/**
 * Sets the content view, binds the views, applies the shop's theme, then hands over to initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // Runs after binding and before initView, so subclasses start with the themed status bar.
        applyShopThemeMobileConfigs();
        initView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void applyShopThemeMobileConfigs() {
        MobileThemeConfigs configs = GoSellApplication.getInstance().getMobileThemeConfigs();
        // With no theme cached, the status bar keeps the window's default colour.
        if (configs != null) {
            getWindow().setStatusBarColor(configs.getColorPrimaryInt());
        }
    }

    public void showLoadingDialog() {
        // Built once on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing, since showing a dialog on a finishing activity
        // can fail with a window error. Also skipped when the dialog is already up, so repeated
        // calls stack nothing.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
