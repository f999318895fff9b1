/*
 * Loads the divider drawable once and, on each draw pass, paints it under the laid-out children,
 * spanning the list's width less its padding and an optional extra inset.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable below each item but the last, inset by the horizontal padding.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Drawable divider;
    /**
     * Zero until setHorizontalPadding runs; it is read on every draw, so a later call shows at the
     * next redraw.
     */
    private int horizontalPadding;

    public ListDividerItemDecoration(Context context, int drawableResId) {
        this.context = context;
        this.divider = ContextCompat.getDrawable(context, drawableResId);
    }

    public void setHorizontalPadding(int dimenResId) {
        horizontalPadding = context.getResources().getDimensionPixelSize(dimenResId);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + horizontalPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;
        // Counts attached children, not adapter items, so the last child on screen gets no divider
        // even when more items follow.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
