package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes on one click and drops the clicks that follow within a second.
 */
public abstract class OnOneClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onOneClick(v);
    }

    public abstract void onOneClick(View v);
}
