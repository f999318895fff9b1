/*
 * Model of a store customer as the partner's order flow receives it: an id, contact fields, the
 * delivery address, and a separate object holding the names of the address's places. It crosses
 * Android component boundaries as a Parcelable by writing itself out as one Gson JSON string and
 * reading that string back, so every field, including both nested objects, goes through JSON. The
 * two address objects are the only fields that can be changed after creation.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;

/**
 * A customer of the store with the delivery address. It is parcelled as its JSON.
 */
public class CustomerProfileListModel implements Parcelable {
    private long id;
    private String userId;
    private String fullName;
    private String email;
    private String phone;
    private CustomerProfileAddressModel customerAddress;
    /**
     * Kept beside customerAddress; the two setters change them independently.
     */
    private CustomerAddressFull customerAddressFull;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public CustomerProfileAddressModel getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(CustomerProfileAddressModel customerAddress) {
        this.customerAddress = customerAddress;
    }

    public CustomerAddressFull getCustomerAddressFull() {
        return customerAddressFull;
    }

    public void setCustomerAddressFull(CustomerAddressFull customerAddressFull) {
        this.customerAddressFull = customerAddressFull;
    }

    /**
     * The delivery address carries the contact and every address field of the order.
     */
    public CustomerProfileAddressModel getDeliveryInfoModel() {
        // Returns the same object as getCustomerAddress, not a copy, so changes made through
        // either getter show in both.
        return customerAddress;
    }

    /**
     * The names of the address's places.
     */
    public static class CustomerAddressFull {
        private String city;
        private String district;
        private String ward;
        private String country;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getWard() {
            return ward;
        }

        public String getCountry() {
            return country;
        }
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, nested address objects included, goes out as a single string; flags
        // are not used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CustomerProfileListModel> CREATOR = new Creator<CustomerProfileListModel>() {
        @Override
        public CustomerProfileListModel createFromParcel(Parcel in) {
            // Reads back the one string written by writeToParcel. Gson fills the private fields
            // directly, so no setters are needed for them.
            return new Gson().fromJson(in.readString(), CustomerProfileListModel.class);
        }

        @Override
        public CustomerProfileListModel[] newArray(int size) {
            return new CustomerProfileListModel[size];
        }
    };
}
