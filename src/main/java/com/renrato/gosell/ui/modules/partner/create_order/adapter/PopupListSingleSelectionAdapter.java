/*
 * ArrayAdapter of strings that draws one chosen row in a given text colour and every other row in
 * black; the caller marks the row with setSelectedPosition.
 */
package com.renrato.gosell.ui.modules.partner.create_order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A popup list whose selected row shows in the given colour.
 */
public class PopupListSingleSelectionAdapter extends ArrayAdapter<String> {
    private final int selectedColor;
    /**
     * -1 matches no row, so until a position is set every row shows black.
     */
    private int selectedPosition = -1;

    public PopupListSingleSelectionAdapter(Context context, int layoutResId, ArrayList<String> items, int selectedColor) {
        super(context, layoutResId, items);
        this.selectedColor = selectedColor;
    }

    /**
     * Only changes the stored index; rows already drawn keep their colour until the adapter draws
     * them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The row layout's root must be a TextView: ArrayAdapter built with only a resource id
        // treats the whole row as the text view.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Both branches set a colour, so a recycled row never keeps the highlight it had for
        // another position.
        view.setTextColor(position == selectedPosition ? selectedColor : Color.BLACK);
        return view;
    }
}
