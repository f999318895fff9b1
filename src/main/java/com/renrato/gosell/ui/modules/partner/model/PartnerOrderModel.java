/*
 * A partner's order as the server lists it: ids, order total, commission, creation date, pay type
 * and two status strings. Equality covers all eight fields, so two copies are equal only if every
 * value matches. hashCode uses the same fields, which keeps it consistent with equals for
 * hash-based collections and list diffing.
 */
package com.renrato.gosell.ui.modules.partner.model;

import java.util.Objects;

public class PartnerOrderModel {
    private Long id;
    private long bcOrderId;
    private double bcOrderTotal;
    private double commissionAmount;
    private String createdDate;
    private String bcOrderPayType;
    private String approveStatus;
    private String gosellOrderStatus;

    public Long getId() {
        return id;
    }

    public long getBcOrderId() {
        return bcOrderId;
    }

    public double getBcOrderTotal() {
        return bcOrderTotal;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getBcOrderPayType() {
        return bcOrderPayType;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getGosellOrderStatus() {
        return gosellOrderStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartnerOrderModel)) return false;
        PartnerOrderModel that = (PartnerOrderModel) o;
        return bcOrderId == that.bcOrderId
                && Double.compare(that.bcOrderTotal, bcOrderTotal) == 0
                && Double.compare(that.commissionAmount, commissionAmount) == 0
                && Objects.equals(id, that.id)
                && Objects.equals(createdDate, that.createdDate)
                && Objects.equals(bcOrderPayType, that.bcOrderPayType)
                && Objects.equals(approveStatus, that.approveStatus)
                && Objects.equals(gosellOrderStatus, that.gosellOrderStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bcOrderId, bcOrderTotal, commissionAmount, createdDate, bcOrderPayType, approveStatus, gosellOrderStatus);
    }
}
