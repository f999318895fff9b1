/*
 * Loads the store's customers for the picker and labels each row with full name and phone. The
 * picked customer is set as a parcelable under CUSTOMER_DATA in the parent manager's result keyed
 * "SelectCustomerFragment".
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.os.Bundle;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;

/**
 * Lists the store's customers; the one picked goes back as the "SelectCustomerFragment" result.
 */
public class SelectCustomerFragment extends SelectListFragment<CustomerProfileListModel> {
    public static final String CUSTOMER_DATA = "CUSTOMER_DATA";

    @Override
    protected Single<Response<List<CustomerProfileListModel>>> loadItems() {
        // Needs the theme configs to be cached. getMobileThemeConfigs returns null otherwise, and
        // this call then throws.
        return GoSellApi.getGoSellService().getCustomers(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
    }

    @Override
    protected String getLabel(CustomerProfileListModel customer) {
        // Produces "name - phone", with a null part printed as "null".
        return customer.getFullName() + " - " + customer.getPhone();
    }

    @Override
    protected void onItemPicked(CustomerProfileListModel customer) {
        Bundle result = new Bundle();
        result.putParcelable(CUSTOMER_DATA, customer);
        // Reaches a listener registered on the same fragment manager under the same key.
        getParentFragmentManager().setFragmentResult("SelectCustomerFragment", result);
    }
}
