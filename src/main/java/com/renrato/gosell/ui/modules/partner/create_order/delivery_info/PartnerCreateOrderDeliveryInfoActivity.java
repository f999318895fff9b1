/*
 * Screen that edits a delivery address passed in as a JSON string and returns the result to the
 * caller. initView parses the JSON and fills the seven text fields. onSaveClicked writes every
 * field back into the same JSON object and builds a second object holding only the place-name
 * fields. Both objects are then returned as strings in the result intent.
 */
package com.renrato.gosell.ui.modules.partner.create_order.delivery_info;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

import java.util.List;

/**
 * Edits the delivery address passed as JSON in ADDRESS_DATA. Save returns it in ADDRESS_DATA, and
 * its place names in ADDRESS_FULL_DATA.
 */
public class PartnerCreateOrderDeliveryInfoActivity extends BaseActivity {
    private static final String[] FIELD_NAMES = {"address", "address2", "ward", "district", "city", "zipCode", "country"};
    /**
     * Subset of FIELD_NAMES copied into ADDRESS_FULL_DATA on save.
     */
    private static final String[] PLACE_NAMES = {"ward", "district", "city", "country"};

    @BindView(R.id.actionBar)
    ActionBarBasic actionBar;
    @BindViews({R.id.et_address, R.id.et_address2, R.id.et_ward, R.id.et_district, R.id.et_city, R.id.et_zip_code, R.id.et_country})
    List<EditText> fields;
    /**
     * Parsed in initView and changed in place on save, so keys the screen does not edit (an id,
     * for example) pass through unchanged.
     */
    private JsonObject address;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_create_order_delivery_info;
    }

    @Override
    protected void initView() {
        actionBar.setTitle(getString(R.string.address));
        actionBar.setBackIcon(R.mipmap.ic_partner_black_back);
        actionBar.setBackBtnClicked(view -> onBackPressed());
        // Gson returns null for a null or empty string, so a missing extra falls through to an
        // empty object below.
        address = new Gson().fromJson(getIntent().getStringExtra("ADDRESS_DATA"), JsonObject.class);
        if (address == null) {
            address = new JsonObject();
        }
        for (int i = 0; i < FIELD_NAMES.length; i++) {
            JsonElement value = address.get(FIELD_NAMES[i]);
            // A missing key or a JSON null shows as an empty field instead of the text "null".
            fields.get(i).setText(value != null && !value.isJsonNull() ? value.getAsString() : "");
        }
    }

    @OnClick(R.id.tv_save)
    void onSaveClicked() {
        for (int i = 0; i < FIELD_NAMES.length; i++) {
            // Every field is written, trimmed; a cleared field is stored as "" rather than
            // removed.
            address.addProperty(FIELD_NAMES[i], fields.get(i).getText().toString().trim());
        }
        JsonObject addressFull = new JsonObject();
        for (String name : PLACE_NAMES) {
            // Runs after the loop above, so each place key holds the string just saved.
            addressFull.add(name, address.get(name));
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("ADDRESS_DATA", address.toString())
                .putExtra("ADDRESS_FULL_DATA", addressFull.toString()));
        finish();
    }
}
