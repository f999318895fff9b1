/*
 * Shows short toasts through the application context, so no activity is needed; the resource-id
 * form looks up its string and delegates.
 */
package com.renrato.gosell.ui.widget;

import android.widget.Toast;

import com.renrato.gosell.GoSellApplication;

public class GoSellToast {

    public static void shortMessage(int messageResId) {
        shortMessage(GoSellApplication.getInstance().getString(messageResId));
    }

    public static void shortMessage(String message) {
        Toast.makeText(GoSellApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
