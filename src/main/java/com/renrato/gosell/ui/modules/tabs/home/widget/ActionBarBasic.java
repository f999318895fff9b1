/*
 * Builds a horizontal bar in code: a back icon padded 16dp on each side and as tall as the bar,
 * followed by an 18sp title, both centred vertically. The setters change the title text and
 * colour, the icon and the back click handler afterwards.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;

/**
 * A bar with a back button and a title.
 */
public class ActionBarBasic extends LinearLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;

    public ActionBarBasic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Scaled by screen density, so 16 at density 2.0 gives 32 px.
        int padding = AppUtils.dpToPixel(16, context);
        ivBack = new ImageView(context);
        ivBack.setPadding(padding, 0, padding, 0);
        ivBack.setImageResource(R.mipmap.ic_partner_black_back);
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // No layout params are given, so the title wraps its text and follows the icon.
        addView(tvTitle);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        ivBack.setImageResource(resId);
    }

    public void setBackBtnClicked(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }
}
