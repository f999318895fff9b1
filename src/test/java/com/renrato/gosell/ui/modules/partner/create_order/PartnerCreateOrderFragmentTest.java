/*
 * Drives PartnerCreateOrderActivity under Robolectric against the API that StandIn serves and
 * signs in to before each test builds the activity. Helpers hand products and customers over as
 * the fragment results the pickers send, so the screen's own handlers run. StandIn.await idles the
 * main looper until asynchronous pricing and server calls settle. Tests then read the totals,
 * errors and toasts shown, and one also fetches today's partner orders to confirm that the order
 * reached the server.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.StandIn;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.modules.partner.create_order.delivery_info.PartnerCreateOrderDeliveryInfoActivity;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartnerCreateOrderFragmentTest {
    /**
     * Reassigned when a test rebuilds the screen, so the helpers below always act on the newest
     * instance.
     */
    private PartnerCreateOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so its first requests find a running server and a
        // signed-in session.
        StandIn.start();
        activity = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup().get();
        // Waits until the branch label is in the view tree, so each test starts from a built
        // screen.
        StandIn.await(() -> activity.findViewById(R.id.tv_branches) != null);
    }

    /** Hands the screen a product of the branch, as SelectProductFragment does. */
    private void addProduct(String itemId, int quantity) {
        // Fetched straight from the server for branch 11 of store 1001, so the parcel carries the
        // same fields a real pick would.
        List<ProductData> products = StandIn.call(GoSellApi.getGoSellService().getBranchProducts(1001, 11));
        for (ProductData product : products) {
            if (product.getItemId().equals(itemId)) {
                product.setBuyingQuantity(quantity);
                Bundle result = new Bundle();
                result.putParcelable(SelectProductFragment.PRODUCT_DATA, product);
                // Delivered under the request key the screen registers for picked products.
                activity.getSupportFragmentManager().setFragmentResult("SelectProductFragment", result);
            }
        }
        // A condition that is already true still leaves a further second of main-looper idling,
        // which gives the screen time to handle the result.
        StandIn.await(() -> true);
    }

    /** Hands the screen a customer of the store, as SelectCustomerFragment does. */
    private void addCustomer(String userId) {
        // Only a user id that the server returns is handed over; an unknown id leaves the customer
        // as it was.
        for (CustomerProfileListModel customer : StandIn.call(GoSellApi.getGoSellService().getCustomers(1001))) {
            if (userId.equals(customer.getUserId())) {
                Bundle result = new Bundle();
                result.putParcelable(SelectCustomerFragment.CUSTOMER_DATA, customer);
                activity.getSupportFragmentManager().setFragmentResult("SelectCustomerFragment", result);
            }
        }
        StandIn.await(() -> true);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void awaitTotal(String total) {
        // Polls because totals are recomputed asynchronously; a total that never shows fails after
        // await's 10 s limit.
        StandIn.await(() -> text(R.id.tv_total).equals(total));
    }

    @Test
    public void pricesTheCartThenCreatesTheOrder() {
        assertEquals("Main branch", text(R.id.tv_branches));
        addProduct("101", 1);
        addProduct("103", 1);
        // 241,200 = subtotal 222,000 + VAT 19,200, with no discount while no customer is chosen.
        awaitTotal("241,200đ");
        assertEquals("2 items", text(R.id.tv_quantity));
        assertEquals("222,000đ", text(R.id.tv_subtotal));
        assertEquals("0đ", text(R.id.tv_discount));
        assertEquals("19,200đ", text(R.id.tv_vat));

        // The customer's own wholesale prices: none for her, though the signed-in user has some.
        addCustomer("5002");
        // With the customer: 222,000 − 11,100 + 19,200 = 230,100; the discount appears while the
        // VAT stays at 19,200.
        awaitTotal("230,100đ");
        assertEquals("Tran Thi Binh", text(R.id.tv_add_customer));
        assertEquals("0901000002", text(R.id.tv_customer_phone));
        assertEquals("45 Tran Hung Dao, Hang Bai, Hoan Kiem, Hanoi, Vietnam", text(R.id.tv_delivery_info));
        assertEquals("11,100đ", text(R.id.tv_discount));
        assertEquals("19,200đ", text(R.id.tv_vat));

        // Customer, address and cart are all set, so validation passes and a confirmation dialog
        // opens instead of an error.
        activity.findViewById(R.id.tv_create_order).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickPositive();
        // Confirming sends the order; success shows as the empty-cart view coming back.
        StandIn.await(() -> activity.findViewById(R.id.tv_empty_cart).getVisibility() == View.VISIBLE);
        assertEquals("0đ", text(R.id.tv_total));

        String today = LocalDate.now().toString();
        List<PartnerOrderModel> orders = StandIn.call(GoSellApi.getGoSellService().getPartnerOrders(1001, "P7", today, today, 0, 100)).getOrders();
        // Matched by total, since the test never learns the new order's id; 230,100 is the total
        // shown before confirming.
        assertTrue(orders.stream().anyMatch(order -> order.getBcOrderTotal() == 230100));
    }

    /**
     * Clicks and then idles without a condition; that second of idle time lets validation or the
     * request finish.
     */
    private void createOrder() {
        activity.findViewById(R.id.tv_create_order).performClick();
        StandIn.await(() -> true);
    }

    private void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> true);
    }

    private View cartRow(int position) {
        RecyclerView list = activity.findViewById(R.id.rlv_products);
        // Scrolls first because RecyclerView binds holders only for laid-out rows; for any other
        // row findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void checksCustomerAddressStockAndCartBeforeCreating() {
        // With nothing chosen, both checks fire together: the customer error under the form and
        // the empty-cart toast.
        createOrder();
        assertEquals("Please select a customer", text(R.id.tv_customer_error));
        assertEquals("The cart is empty", ShadowToast.getTextOfLatestToast());

        // Customer 5003 gets past the missing-customer check, but its address is rejected even
        // with a product in the cart.
        addCustomer("5003");
        addProduct("101", 1);
        createOrder();
        assertEquals("The delivery address is invalid", text(R.id.tv_customer_error));

        activity.findViewById(R.id.iv_clear_customer).performClick();
        addCustomer("5002");
        // Product 105 joins 101; with a valid customer the error line hides, and the stock check
        // reports instead.
        addProduct("105", 1);
        createOrder();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_customer_error).getVisibility());
        assertEquals("Some products are out of stock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appliesTheServersItemErrorsToTheCart() {
        // Item 999 is built from JSON instead of fetched, and five units of 102 are asked for; the
        // server's reply marks both rows.
        addCustomer("5002");
        addProduct("102", 5);
        Bundle result = new Bundle();
        result.putParcelable(SelectProductFragment.PRODUCT_DATA, new Gson().fromJson(
                "{itemId: '999', branchId: 11, name: 'Withdrawn', price: 1000, stock: 5, buyingQuantity: 1}", ProductData.class));
        activity.getSupportFragmentManager().setFragmentResult("SelectProductFragment", result);
        StandIn.await(() -> true);

        createOrder();
        // The server's per-item errors rewrite each row's stock: 3 left for 102, 0 for item 999.
        assertEquals("Not enough stock for some products", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) cartRow(0).findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("0", ((TextView) cartRow(1).findViewById(R.id.tv_stock)).getText().toString());
        // A second try stops on the zero-stock row with the same toast that product 105 gave in
        // checksCustomerAddressStockAndCartBeforeCreating.
        createOrder();
        assertEquals("Some products are out of stock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServersOtherErrors() {
        // Caches a single default branch, id 99, that the server lacks, then rebuilds the screen
        // so it reads that cache.
        SharedPreferences cache = activity.getSharedPreferences(GoSellApplication.CACHE_NAME, Context.MODE_PRIVATE);
        cache.edit().putString(GoSellApplication.KEY_ACTIVE_BRANCHES, "[{id: 99, name: 'Closed', isDefault: true}]").commit();
        activity = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup().get();
        addCustomer("5002");
        addProduct("101", 1);
        createOrder();
        assertEquals("The branch does not exist", ShadowToast.getTextOfLatestToast());

        // Calling start again repeats the sign-in; the server is created only once, so it stays
        // up.
        StandIn.start();
        // Only the cached partner profile changes, to an id whose order call fails with an error
        // the screen shows as its generic toast.
        cache.edit().putString(GoSellApplication.KEY_PARTNER_PROFILE, "{id: 404}").commit();
        activity = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup().get();
        addCustomer("5002");
        addProduct("101", 1);
        createOrder();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesQuantityDeletesAndClearsTheCustomer() {
        addProduct("101", 1);
        addCustomer("5002");
        // One unit of 101 with customer 5002 totals 154,500; the plus button doubles it to
        // 309,000.
        awaitTotal("154,500đ");
        cartRow(0).findViewById(R.id.tv_plus).performClick();
        awaitTotal("309,000đ");
        assertEquals("2 items", text(R.id.tv_quantity));

        activity.findViewById(R.id.iv_clear_customer).performClick();
        // Without the customer the two units total 324,000, which is 15,000 more than with the
        // customer.
        awaitTotal("324,000đ");
        assertEquals("Add customer", text(R.id.tv_add_customer));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_customer_info).getVisibility());

        cartRow(0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only row shows the empty view and resets the count to 0 items.
        StandIn.await(() -> activity.findViewById(R.id.tv_empty_cart).getVisibility() == View.VISIBLE);
        assertEquals("0 items", text(R.id.tv_quantity));
    }

    @Test
    public void aConfirmedBranchChangeEmptiesTheCart() {
        addProduct("101", 1);
        activity.findViewById(R.id.tv_branches).performClick();
        // Robolectric's latest popup window holds the branch list; tapping position 1 picks its
        // second row.
        ListView branches = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        branches.performItemClick(null, 1, 1);
        StandIn.await(() -> true);
        // The switch takes effect only after the positive button of the confirmation dialog, and
        // the cart that held 101 is then empty.
        clickPositive();
        assertEquals("District 3 branch", text(R.id.tv_branches));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_cart).getVisibility());
    }

    @Test
    public void theNoteIsHeldTo150CharactersAndShown() {
        activity.findViewById(R.id.tv_note).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        EditText note = findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        note.setText(new String(new char[200]).replace('\0', 'a'));
        clickPositive();
        // The label shows 150 of the 200 characters typed, so the limit holds on the way from the
        // dialog to the screen.
        assertEquals(150, text(R.id.tv_note).length());
    }

    /**
     * Depth-first search for the first EditText under the view; it returns null when the subtree
     * has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a picker from the screen and taps the row at the position. */
    private void pick(int opener, int position) {
        activity.findViewById(opener).performClick();
        // Waits until the picker list holds more rows than the position, so the click lands on a
        // real row.
        StandIn.await(() -> activity.findViewById(R.id.lv_items) != null
                && ((ListView) activity.findViewById(R.id.lv_items)).getCount() > position);
        ((ListView) activity.findViewById(R.id.lv_items)).performItemClick(null, position, position);
        StandIn.await(() -> activity.findViewById(R.id.tv_add_cart) != null);
    }

    @Test
    public void withNoDefaultBranchTheProductPickerStillOpens() {
        // The only cached branch is not the default; the test passes if the product picker's list
        // appears within await's limit.
        activity.getSharedPreferences(GoSellApplication.CACHE_NAME, Context.MODE_PRIVATE).edit()
                .putString(GoSellApplication.KEY_ACTIVE_BRANCHES, "[{id: 11, name: 'Main branch', isDefault: false}]").commit();
        activity = Robolectric.buildActivity(PartnerCreateOrderActivity.class).setup().get();
        activity.findViewById(R.id.tv_add_cart).performClick();
        StandIn.await(() -> activity.findViewById(R.id.lv_items) != null);
    }

    /** Opens the delivery-info screen, sets the field, saves, and hands its result back. */
    private void editAddress(int field, String value) {
        activity.findViewById(R.id.tv_delivery_info).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PartnerCreateOrderDeliveryInfoActivity editor = Robolectric.buildActivity(PartnerCreateOrderDeliveryInfoActivity.class, started).setup().get();
        ((EditText) editor.findViewById(field)).setText(value);
        editor.findViewById(R.id.tv_save).performClick();
        // Hands the editor's result intent back with RESULT_OK, so the screen's result handling
        // runs as it would on a real return.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        StandIn.await(() -> true);
    }

    @Test
    public void picksProductsAndCustomerAndEditsTheDeliveryAddress() {
        // Product rows 0 and 2 and customer row 1 reach the same 230,100 total as
        // pricesTheCartThenCreatesTheOrder.
        pick(R.id.tv_add_cart, 0);
        pick(R.id.tv_add_cart, 2);
        pick(R.id.tv_add_customer, 1);
        awaitTotal("230,100đ");
        assertEquals("Arabica coffee 500g", ((TextView) cartRow(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Green tea 200g", ((TextView) cartRow(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0901000002", text(R.id.tv_customer_phone));

        editAddress(R.id.et_address, "99 Nguyen Hue");
        assertEquals("99 Nguyen Hue, Hang Bai, Hoan Kiem, Hanoi, Vietnam", text(R.id.tv_delivery_info));
        createOrder();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAddressOutsideVietnamNeedsItsZipCode() {
        addProduct("101", 1);
        // Customer 5004's address lies outside Vietnam and includes a zip code.
        addCustomer("5004");
        assertEquals("500 Market St, Suite 2, San Francisco, 94105, United States", text(R.id.tv_delivery_info));
        // Clearing the zip code alone makes that address invalid.
        editAddress(R.id.et_zip_code, "");
        createOrder();
        assertEquals("The delivery address is invalid", text(R.id.tv_customer_error));
    }
}
