/*
 * RecyclerView adapter for a list of deal products. Each row shows the product name and selling
 * price. When the selling price is below the product's price, a struck-through original price and
 * the discount percent are shown as well. Data is either replaced as a whole by setData, which
 * redraws everything, or extended page by page with addMoreData, which announces only the inserted
 * range.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each product's name and selling price, with its own price struck through and the discount
 * where it sells for less.
 */
public class DealProductAdapter extends RecyclerView.Adapter<DealProductAdapter.DealProductViewHolder> {
    private List<GSProductModel> data = new ArrayList<>();
    /**
     * One view type for every row; onCreateViewHolder inflates the same layout whatever the value.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<GSProductModel> getData() {
        // Returns the adapter's own list; changing it without a notify call leaves the rows out of
        // step with the data.
        return data;
    }

    public void setData(List<GSProductModel> data) {
        // Copies the list, so the caller's list and the adapter's stay separate and addMoreData
        // can append to it.
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<GSProductModel> moreData) {
        // Null or empty pages are ignored and trigger no notify.
        if (moreData != null && !moreData.isEmpty()) {
            int start = data.size();
            data.addAll(moreData);
            // Announces only the new rows: 10 rows plus a page of 5 inserts positions 10 to 14.
            notifyItemRangeInserted(start, moreData.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public DealProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DealProductViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    static class DealProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;

        DealProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(GSProductModel product) {
            tvName.setText(product.name);
            tvPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, product.getSellingPrice()));
            // Decides whether the original price shows; equal or higher selling prices hide it.
            boolean discounted = product.getSellingPrice() < product.price;
            tvOriginalPrice.setVisibility(discounted ? View.VISIBLE : View.GONE);
            // Setting the strike-through flag again on a recycled row changes nothing, since OR
            // with a flag already set leaves the flags as they are.
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is followed by " -" and the percent, so a discountPercent of 20
            // ends the text in " -20%"; the text is set even when the view is hidden.
            tvOriginalPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, product.price) + " -" + product.discountPercent + "%");
        }
    }
}
