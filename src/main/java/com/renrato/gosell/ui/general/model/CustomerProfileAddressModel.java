package com.renrato.gosell.ui.general.model;

/**
 * A delivery address with its contact. The place names are carried for the delivery-info screen,
 * which edits them by their JSON names.
 */
public class CustomerProfileAddressModel {
    private String fullName;
    private String email;
    private String phoneNumber;
    private String address;
    private String address2;
    private String ward;
    private String district;
    private String city;
    private String zipCode;
    private String country;
    private String countryCode;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isOutSideVietnamAddress() {
        return countryCode != null && !"VN".equals(countryCode);
    }
}
