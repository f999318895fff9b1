/*
 * Builds a one-line address text from a profile address and its place names.
 */
package com.renrato.gosell.ui.modules.address;

import android.text.TextUtils;

import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;

import java.util.ArrayList;
import java.util.List;

public class AddressUtils {

    /**
     * Joins the address's parts that are set with ", ": address, ward, district, city and country
     * in Vietnam; address, address 2, city, zip code and country elsewhere.
     */
    public static String generateAddressFull(CustomerProfileAddressModel address, CustomerProfileListModel.CustomerAddressFull addressFull) {
        // A null addressFull is replaced by a new, empty instance so its getters can still be
        // called.
        CustomerProfileListModel.CustomerAddressFull full = addressFull != null ? addressFull : new CustomerProfileListModel.CustomerAddressFull();
        // The non-Vietnam layout is used only when countryCode is set and is not "VN". A null
        // countryCode takes the Vietnam layout.
        String[] parts = address.isOutSideVietnamAddress()
                ? new String[]{address.getAddress(), address.getAddress2(), full.getCity(), address.getZipCode(), full.getCountry()}
                : new String[]{address.getAddress(), full.getWard(), full.getDistrict(), full.getCity(), full.getCountry()};
        List<String> shown = new ArrayList<>();
        for (String part : parts) {
            // TextUtils.isEmpty drops null and "" but keeps blank text. For example, address "12
            // Main St", ward null, district "D1", city "HCM" and country "VN" give "12 Main St,
            // D1, HCM, VN".
            if (!TextUtils.isEmpty(part)) {
                shown.add(part);
            }
        }
        return TextUtils.join(", ", shown);
    }
}
