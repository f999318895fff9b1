/*
 * The total VAT amount, a boxed Double that stays null when the answer omits it.
 */
package com.renrato.gosell.shared.model.request;

public class CheckVatResponseModel {
    private Double totalVATAmount;

    public Double getTotalVATAmount() {
        return totalVATAmount;
    }
}
