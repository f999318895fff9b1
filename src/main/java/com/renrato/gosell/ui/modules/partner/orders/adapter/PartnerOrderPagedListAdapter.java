/*
 * Renders paged partner orders as cards in a RecyclerView. PagedListAdapter receives each new
 * PagedList, diffs it against the previous one with the callback below, and asks for view holders
 * as rows appear. Each holder's bindData writes the order id, the formatted total and commission,
 * the creation date reformatted with a pattern from resources, and three status labels. Known
 * status codes map to string resources, and any other code is shown as raw text.
 */
package com.renrato.gosell.ui.modules.partner.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;

import java.util.Objects;

public class PartnerOrderPagedListAdapter extends PagedListAdapter<PartnerOrderModel, PartnerOrderPagedListAdapter.PartnerOrderViewHolder> {
    public PartnerOrderPagedListAdapter() {
        // The static diff callback is initialised when the class loads, before any instance
        // exists, so it can be passed here.
        super(PartnerOrderDiffCallback);
    }


    @Override
    public PartnerOrderPagedListAdapter.PartnerOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_order, parent, false);
        return new PartnerOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartnerOrderPagedListAdapter.PartnerOrderViewHolder holder, int position) {
        // getItem returns null for placeholder positions; such rows are not bound, so a recycled
        // holder keeps an earlier order's text until it is bound again with data.
        if(getItem(position) != null) {
            holder.bindData(Objects.requireNonNull(getItem(position)));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * DiffUtil first asks whether two entries are the same order and, only if they are, whether
     * their shown content changed.
     */
    private static DiffUtil.ItemCallback<PartnerOrderModel> PartnerOrderDiffCallback = new DiffUtil.ItemCallback<PartnerOrderModel>() {
        @Override
        public boolean areItemsTheSame(PartnerOrderModel oldItem, PartnerOrderModel newItem) {
            // An old item with a null id never matches, so it is removed and a new row is inserted
            // instead of being updated in place; two orders with equal non-null ids match, while
            // two with null ids do not.
            if(oldItem.getId() != null) {
                return oldItem.getId().equals(newItem.getId());
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(PartnerOrderModel oldItem, PartnerOrderModel newItem) {
            // Depends on PartnerOrderModel.equals; with Object's identity equality, every
            // refreshed object would count as changed and be rebound.
            return Objects.equals(oldItem, newItem);
        }
    };


    /**
     * Holds the seven labels of one order card.
     */
    class PartnerOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvCommission)
        TextView tvCommission;
        @BindView(R.id.tvOrderDate)
        TextView tvOrderDate;
        @BindView(R.id.tvPaymentStatus)
        TextView tvPaymentStatus;
        @BindView(R.id.tvDeliveryStatus)
        TextView tvDeliveryStatus;
        @BindView(R.id.tvApprovalStatus)
        TextView tvApprovalStatus;

        public PartnerOrderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class; they are null
            // before this call.
            ButterKnife.bind(this, itemView);
        }
        /**
         * Every path through this method sets all seven labels, so a reused holder never keeps
         * text from a previous order.
         */
        public void bindData(PartnerOrderModel partnerOrder) {
            // String.valueOf turns a null object id into the text "null" instead of throwing.
            tvOrderId.setText(String.valueOf(partnerOrder.getBcOrderId()));
            tvTotalAmount.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrder.getBcOrderTotal()));
            tvCommission.setText(BCNumberFormat.formatPriceWithCurrencySymbol(true, partnerOrder.getCommissionAmount()));
            // The pattern comes from a string resource, so it can differ by locale.
            tvOrderDate.setText(DateHelper.formatDateFromStringDateUTC(partnerOrder.getCreatedDate(), tvOrderDate.getContext().getString(R.string.products_ordered_detail_format_date)));
            // A switch on a null String throws NullPointerException. Values not listed here or in
            // the approval switch are shown as the raw text.
            switch (partnerOrder.getBcOrderPayType()) {
                case "UNPAID": {
                    tvPaymentStatus.setText(R.string.payment_status_unpaid);
                    break;
                }
                case "PAID": {
                    tvPaymentStatus.setText(R.string.payment_status_paid);
                    break;
                }
                case "PARTIAL": {
                    tvPaymentStatus.setText(R.string.payment_status_partial);
                    break;
                }
                default: {
                    tvPaymentStatus.setText(partnerOrder.getBcOrderPayType());
                }
            }
            switch (partnerOrder.getApproveStatus()) {
                case "APPROVED": {
                    tvApprovalStatus.setText(R.string.partner_order_approved);
                    break;
                }
                // PENDING here is an approval code; the delivery switch has its own PENDING case
                // with a different label.
                case "PENDING": {
                    tvApprovalStatus.setText(R.string.partner_order_pending);
                    break;
                }
                case "REJECTED": {
                    tvApprovalStatus.setText(R.string.partner_order_rejected);
                    break;
                }
                default: {
                    tvApprovalStatus.setText(partnerOrder.getApproveStatus());
                }
            }
            // ORDERED and TO_SHIP share the to-confirm label, and IN_CANCEL falls through to the
            // pickup-pending label with WAITING_FOR_PICKUP; here too an unlisted code is shown raw
            // and a null code throws.
            switch (partnerOrder.getGosellOrderStatus()) {
                case "ORDERED": {
                    tvDeliveryStatus.setText(R.string.order_status_to_confirm);
                    break;
                }
                case "CANCELLED": {
                    tvDeliveryStatus.setText(R.string.order_status_cancel);
                    break;
                }
                case "SHIPPED": {
                    tvDeliveryStatus.setText(R.string.order_status_shipped);
                    break;
                }
                case "DELIVERED": {
                    tvDeliveryStatus.setText(R.string.order_status_delivered);
                    break;
                }
                case "RETURNED": {
                    tvDeliveryStatus.setText(R.string.order_status_returned);
                    break;
                }
                case "PENDING": {
                    tvDeliveryStatus.setText(R.string.order_status_pending);
                    break;
                }
                case "TO_SHIP": {
                    tvDeliveryStatus.setText(R.string.order_status_to_confirm);
                    break;
                }
                case "IN_CANCEL":
                case "WAITING_FOR_PICKUP": {
                    tvDeliveryStatus.setText(R.string.order_status_pickup_pending);
                    break;
                }
                default: {
                    tvDeliveryStatus.setText(partnerOrder.getGosellOrderStatus());
                }
            }
        }
    }
}
