/*
 * Static helpers for screen measurements, hiding the soft keyboard and reading values that
 * GoSellApplication caches under fixed keys. The cache readers pass getCached a key and the type
 * to read back: a generic branch list through a Gson TypeToken, the user class, or String.
 */
package com.renrato.gosell.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.GoSellUser;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public static int getStatusBarHeightInPixel(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier gives 0 when
        // none exists, and this method then returns 0 as well.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dpToPixel(int dp, Context context) {
        // Rounded, not truncated: 3dp at density 1.5 is 4.5, giving 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty list when sign-in cached no branches.
     */
    public static List<BranchModel> getStoreActiveBranches() {
        List<BranchModel> branches = GoSellApplication.getInstance().getCached(GoSellApplication.KEY_ACTIVE_BRANCHES,
                new TypeToken<List<BranchModel>>() {}.getType());
        return branches != null ? branches : new ArrayList<>();
    }

    public static GoSellUser getGoSellUserCache() {
        return GoSellApplication.getInstance().getCached(GoSellApplication.KEY_USER, GoSellUser.class);
    }

    public static String getUserChangedLang() {
        return GoSellApplication.getInstance().getCached(GoSellApplication.KEY_LANG, String.class);
    }
}
