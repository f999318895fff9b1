/*
 * Connects the seven TextView fields of a PartnerOrderViewHolder to their views, and disconnects
 * them again. The constructor looks up each ID under the given root view and checks its type;
 * ButterKnife's findRequiredViewAsType throws IllegalStateException if a view is missing. unbind
 * nulls every field and may be called only once.
 */
package com.renrato.gosell.ui.modules.partner.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PartnerOrderPagedListAdapter$PartnerOrderViewHolder_ViewBinding implements Unbinder {
  private PartnerOrderPagedListAdapter.PartnerOrderViewHolder target;

  public PartnerOrderPagedListAdapter$PartnerOrderViewHolder_ViewBinding(
      PartnerOrderPagedListAdapter.PartnerOrderViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has the
    // wrong type.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tvDeliveryStatus, "field 'tvDeliveryStatus'", TextView.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tvApprovalStatus, "field 'tvApprovalStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerOrderPagedListAdapter.PartnerOrderViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvTotalAmount = null;
    target.tvCommission = null;
    target.tvOrderDate = null;
    target.tvPaymentStatus = null;
    target.tvDeliveryStatus = null;
    target.tvApprovalStatus = null;
  }
}
