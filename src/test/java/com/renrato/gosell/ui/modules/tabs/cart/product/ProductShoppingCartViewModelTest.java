/*
 * Robolectric tests that call each request method of ProductShoppingCartViewModel and check what
 * it posts on the matching LiveData: coupon checks, checkout, coupon lists, wholesale, membership
 * and VAT pricing, earn points, order summary, loading, editing and deleting the cart, and the
 * error results. Every test gets a new view model after StandIn.start. The posted helper clears a
 * LiveData, makes the call, waits for a new value and unwraps it, so one LiveData can be checked
 * several times in a row. A failed call posts a status code string, a RestError, an exception
 * text, false or null content instead of a model, so the caller picks the helper's result type.
 */
package com.renrato.gosell.ui.modules.tabs.cart.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.StandIn;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.shared.model.debt.CustomerOrderSummaryModel;
import com.renrato.gosell.shared.model.request.CalculateEarnPointRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.shared.model.request.RequestCheckMembershipDiscount;
import com.renrato.gosell.shared.model.response.CalculateEarnPointResponseModel;
import com.renrato.gosell.shared.model.response.ResponseMembershipDiscount;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.StoreCouponModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleCampaignItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductShoppingCartViewModelTest {
    private ProductShoppingCartViewModel viewModel;

    @Before
    public void setUp() {
        StandIn.start();
        viewModel = new ProductShoppingCartViewModel();
    }

    /** Makes the call and returns what it posted on the LiveData. */
    @SuppressWarnings("unchecked")
    private static <T, R> R posted(MutableLiveData<MutableLiveDataEvent<T>> liveData, Runnable call) {
        // Clearing first makes the wait below end only on a value posted by this call; without it,
        // a second call on the same LiveData would read the previous result at once.
        liveData.setValue(null);
        call.run();
        StandIn.await(() -> liveData.getValue() != null);
        // The cast is unchecked, so a value of another type fails only where the caller assigns or
        // uses it, as a ClassCastException.
        return (R) liveData.getValue().getContentIfNotHandled();
    }

    private static EditShoppingCartItemModel line(long itemId, int quantity, double price) {
        return new EditShoppingCartItemModel(itemId, null, 11, quantity, price);
    }

    private static CheckCouponVM coupon(String code) {
        CheckCouponVM coupon = new CheckCouponVM();
        coupon.storeId = 1001;
        coupon.couponCode = code;
        // The two lines total 2 × 150000 + 1 × 450000 = 750000; the checkout and VAT requests
        // below reuse these same lines by passing a null code.
        coupon.items = Arrays.asList(line(101, 2, 150000), line(201, 1, 450000));
        return coupon;
    }

    @Test
    public void couponsAndCheckoutApplyTheCouponToItsKindOfItems() {
        CheckCouponResponseModel checked = posted(viewModel.liveDataCheckCouponResult, () -> viewModel.checkCouponCode(coupon("COFFEE10")));
        // A coupon's discount counts only the lines of its own kind, so it is worked out from part
        // of the 750000 and not from all of it.
        assertEquals(30000, checked.discountAmount, 0);

        EditShoppingCartItemsModel order = new EditShoppingCartItemsModel();
        order.storeId = 1001;
        order.couponCode = "CLASS20";
        order.items = coupon(null).items;
        CheckoutResponseModel checkout = posted(viewModel.liveDataCheckoutShoppingCartResult, () -> viewModel.checkoutShoppingCart(order));
        assertEquals(90000, checkout.discountAmount, 0);
        // 660000 is the 750000 of the two lines less the 90000 discount.
        assertEquals(660000, checkout.totalAmount, 0);

        List<StoreCouponModel> productCoupons = posted(viewModel.liveDataCoupons, () -> viewModel.getProductCoupons(1001));
        assertEquals("COFFEE10", productCoupons.get(0).code);
        // getProductCoupons must return only product coupons, so the service coupon CLASS20 is not
        // in this list.
        assertEquals(1, productCoupons.size());
        List<StoreCouponModel> serviceCoupons = posted(viewModel.liveDataCoupons, () -> viewModel.getServiceCoupons(1001));
        assertEquals("CLASS20", serviceCoupons.get(0).code);

        // The JSON keeps only id, quantity and item_price, with the price written as a double.
        assertEquals("[{\"id\":101,\"quantity\":2,\"item_price\":150000.0}]",
                viewModel.convertCheckoutItemsToJson(Collections.singletonList(line(101, 2, 150000))));
    }

    @Test
    public void pricingCallsComputeFromTheItemsAndTheCustomer() {
        GetProductWholeSaleRequestModel campaigns = new GetProductWholeSaleRequestModel();
        campaigns.itemIds = Arrays.asList(101L, 103L);
        List<WholesaleCampaignItem> tiers = posted(viewModel.liveDataCheckWholesaleResult, () -> viewModel.checkWholesaleDiscount(1001, campaigns));
        assertEquals(3, tiers.size());

        CheckWholesalePricingRequestModel pricing = new CheckWholesalePricingRequestModel();
        pricing.setItemId(101L);
        pricing.setQuantity(5L);
        pricing.setUserId(5002);
        List<CheckWholesalePricingResponseModel> prices = posted(viewModel.liveDataCheckWholesalePricingResult,
                () -> viewModel.checkWholesalePricing(new ArrayList<>(Collections.singletonList(pricing))));
        assertEquals(135000, prices.get(0).price, 0);

        RequestCheckMembershipDiscount membership = new RequestCheckMembershipDiscount();
        membership.userId = 5002;
        membership.amount = 200000;
        ResponseMembershipDiscount discount = posted(viewModel.liveDataMembershipDiscountResult, () -> viewModel.checkMembershipDiscount(membership));
        assertEquals(10000, discount.discountAmount, 0);

        CheckVatRequestModel vatRequest = new CheckVatRequestModel();
        vatRequest.items = coupon(null).items;
        CheckVatResponseModel vat = posted(viewModel.liveDataCheckVATResult, () -> viewModel.checkVAT(vatRequest));
        // The expected total is written as the sum of one VAT amount for each of the two lines.
        assertEquals(24000 + 45000, vat.getTotalVATAmount(), 0);

        CalculateEarnPointRequestModel earn = new CalculateEarnPointRequestModel();
        earn.amount = 1234567;
        CalculateEarnPointResponseModel points = posted(viewModel.liveDataCalculateEarnPointResult, () -> viewModel.calculateEarnPoint(earn));
        // The points are a whole number, 1234 for an amount of 1234567.
        assertEquals(1234, points.point);

        CustomerOrderSummaryModel summary = posted(viewModel.liveDataCustomerOrderSummary, () -> viewModel.getCustomerOrderSummary(1001, "david"));
        assertEquals(2, summary.totalOrder);
        assertEquals(1360000, summary.totalPurchase, 0);
    }

    @Test
    public void loadsEditsAndDeletesTheCart() {
        MyShoppingCartModel cart = posted(viewModel.liveDataShoppingCartResult, () -> viewModel.loadMyShoppingCart(1001));
        assertEquals(750000, cart.totalPrice, 0);
        // This LiveData is not cleared first and is read after the cart load has posted; the wait
        // relies on the view model being new from setUp, so any value here comes from this load.
        StandIn.await(() -> viewModel.liveDataShowPayPalButton.getValue() != null);
        assertEquals(true, viewModel.liveDataShowPayPalButton.getValue().getContentIfNotHandled());

        EditShoppingCartItemModel edit = new EditShoppingCartItemModel(101L, -1L, 11, 3, 150000);
        MyShoppingCartModel edited = posted(viewModel.liveDataEditCartResult, () -> viewModel.editCartItem(edit));
        // Setting the first line to 3 × 150000 gives 450000 + 450000 = 900000.
        assertEquals(900000, edited.totalPrice, 0);

        // The line to delete is taken from the first load, but the expected 450000 follows from
        // the edited 900000 cart, so these steps depend on running in this order against the same
        // cart.
        MyShoppingCartModel deleted = posted(viewModel.liveDataDeleteCartResult, () -> viewModel.deleteCartItem(cart.items.get(1)));
        assertEquals(1, deleted.items.size());
        assertEquals(450000, deleted.totalPrice, 0);
    }

    @Test
    public void aBadInputPostsTheStatusCode() {
        // An unknown code and an inactive one post different status codes, 404 and 400, as
        // strings.
        assertEquals("404", posted(viewModel.liveDataCheckCouponResult, () -> viewModel.checkCouponCode(coupon("NOPE"))));
        assertEquals("400", posted(viewModel.liveDataCheckCouponResult, () -> viewModel.checkCouponCode(coupon("SUMMER5"))));
        EditShoppingCartItemModel missing = new EditShoppingCartItemModel(999L, null, 11, 1, 1);
        assertEquals("404", posted(viewModel.liveDataEditCartResult, () -> viewModel.editCartItem(missing)));
        RequestCheckMembershipDiscount stranger = new RequestCheckMembershipDiscount();
        stranger.userId = 1;
        assertEquals("404", posted(viewModel.liveDataMembershipDiscountResult, () -> viewModel.checkMembershipDiscount(stranger)));
    }

    @Test
    public void withTheServerDownEachCallPostsItsError() {
        // Each call below should post its failure result rather than a model once StandIn.stop has
        // run.
        StandIn.stop();
        try {
            assertTrue(posted(viewModel.liveDataCheckCouponResult, () -> viewModel.checkCouponCode(coupon("COFFEE10"))) instanceof RestError);
            // With no answer, the cart load posts an exception text, here one containing
            // ConnectException.
            assertTrue(((String) posted(viewModel.liveDataShoppingCartResult, () -> viewModel.loadMyShoppingCart(1001))).contains("ConnectException"));
            assertEquals(false, posted(viewModel.liveDataShowPayPalButton, () -> viewModel.getStorePaymentSetting(1001)));
            // The event itself is not null, so the wait in posted ends; only its content is null.
            assertNull(posted(viewModel.liveDataCustomerOrderSummary, () -> viewModel.getCustomerOrderSummary(1001, "david")));
        } finally {
            // Runs StandIn.start again even when an assertion fails, so the stop above does not
            // outlast this test.
            StandIn.start();
        }
    }
}
