/*
 * RecyclerView rows of the cart, diffed by ListAdapter. Each holder keeps the ProductData it
 * shows. Plus and minus change that object's buying quantity in place, update the row's text and
 * report the change. Delete only reports the product, so the listener must submit a new list to
 * drop the row.
 */
package com.renrato.gosell.ui.modules.partner.create_order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.utils.BCNumberFormat;

/**
 * The cart's rows. Raising or lowering a quantity, never below 1, and deleting a row are handed
 * to the listener.
 */
public class CartProductAdapter extends ListAdapter<ProductData, CartProductAdapter.CartProductViewHolder> {
    /**
     * Receives every quantity change and delete request from the rows.
     */
    private final CartProductListener listener;

    public interface CartProductListener {
        void onItemDeleted(@NonNull ProductData data);

        void onItemQuantityChanged(@NonNull ProductData data);
    }

    public CartProductAdapter(CartProductListener listener) {
        super(new DiffUtil.ItemCallback<ProductData>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProductData oldItem, @NonNull ProductData newItem) {
                // matches decides whether two entries are the same row, so DiffUtil can animate
                // moves and changes instead of removals.
                return oldItem.matches(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProductData oldItem, @NonNull ProductData newItem) {
                // equals decides whether a kept row must be rebound.
                return oldItem.equals(newItem);
            }
        });
        this.listener = listener;
    }

    @NonNull
    @Override
    public CartProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        return new CartProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartProductViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    class CartProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_item_quantity)
        TextView tvQuantity;
        /**
         * The row's current item, replaced on each bind so the click handlers act on what the row
         * shows now.
         */
        private ProductData product;

        CartProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(ProductData product) {
            this.product = product;
            tvName.setText(product.getName());
            // The cart row shows getUnitPrice, while the picker's label uses getPrice.
            tvPrice.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, product.getUnitPrice()));
            tvStock.setText(String.valueOf(product.getStock()));
            tvQuantity.setText(String.valueOf(product.getBuyingQuantity()));
        }

        @OnClick(R.id.tv_plus)
        void onPlusClicked() {
            changeQuantity(1);
        }

        @OnClick(R.id.tv_minus)
        void onMinusClicked() {
            // A quantity of 1 ignores minus, and 3 becomes 2. Only this lower bound is applied in
            // the adapter.
            if (product.getBuyingQuantity() > 1) {
                changeQuantity(-1);
            }
        }

        @OnClick(R.id.tv_delete)
        void onDeleteClicked() {
            // The adapter does not remove the row itself.
            listener.onItemDeleted(product);
        }

        private void changeQuantity(int change) {
            // The row's text is set at once rather than waiting for a rebind. The listener then
            // gets the product with its new quantity.
            product.setBuyingQuantity(product.getBuyingQuantity() + change);
            tvQuantity.setText(String.valueOf(product.getBuyingQuantity()));
            listener.onItemQuantityChanged(product);
        }
    }
}
