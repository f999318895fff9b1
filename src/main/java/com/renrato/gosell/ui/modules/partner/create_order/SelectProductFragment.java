/*
 * Loads one branch's products, taking the branch id from the BRANCH_ID argument. Each row is
 * labelled with name, formatted price and stock. The picked product has its buying quantity set to
 * 1 and is handed back under PRODUCT_DATA with the key "SelectProductFragment".
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.os.Bundle;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;

/**
 * Lists the products of the branch in BRANCH_ID with price and stock; the one picked goes back,
 * quantity 1, as the "SelectProductFragment" result.
 */
public class SelectProductFragment extends SelectListFragment<ProductData> {
    public static final String BRANCH_ID = "BRANCH_ID";
    public static final String PRODUCT_DATA = "PRODUCT_DATA";

    @Override
    protected Single<Response<List<ProductData>>> loadItems() {
        // requireArguments throws when the fragment has no arguments. A missing BRANCH_ID reads as
        // 0.
        return GoSellApi.getGoSellService().getBranchProducts(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                requireArguments().getLong(BRANCH_ID));
    }

    @Override
    protected String getLabel(ProductData product) {
        // For a product "Tea" with stock 5, this gives "Tea - " plus the formatted price plus "
        // (5)".
        return product.getName() + " - " + BCNumberFormat.formatPriceWithCurrencySymbol(false, product.getPrice())
                + " (" + product.getStock() + ")";
    }

    @Override
    protected void onItemPicked(ProductData product) {
        // The quantity is set on the object before it is parcelled, so the receiver gets 1.
        product.setBuyingQuantity(1);
        Bundle result = new Bundle();
        result.putParcelable(PRODUCT_DATA, product);
        getParentFragmentManager().setFragmentResult("SelectProductFragment", result);
    }
}
