/*
 * Adds fixed pixel spacing between list items through item offsets.
 */
package com.renrato.gosell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space below each item, and above the first one too when includeTop is set.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeTop;

    public VerticalSpaceItemDecoration(int space, boolean includeTop) {
        this.space = space;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item, the last one included, gets the bottom space.
        outRect.bottom = space;
        // Only adapter position 0 takes the top space; RecyclerView clears the Rect before each
        // call, so every other item keeps a top of 0.
        if (includeTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
