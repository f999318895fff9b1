/*
 * Declares the shop's REST calls for Retrofit: product lists, segments, cart, coupons, wholesale,
 * membership, VAT, points, checkout and partner orders. Each call returns a Single of a Retrofit
 * Response. An HTTP error status therefore arrives in onSuccess with isSuccessful() false, and
 * only transport or parsing failures reach onError. @Path values fill the braces in the relative
 * URL, and @Query values are appended and left out when null. @Body objects are serialized by the
 * converters GoSellApi registers.
 */
package com.renrato.gosell.rest.services;

import com.renrato.gosell.shared.model.debt.CustomerOrderSummaryModel;
import com.renrato.gosell.shared.model.request.CalculateEarnPointRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.shared.model.request.RequestCheckMembershipDiscount;
import com.renrato.gosell.shared.model.response.CalculateEarnPointResponseModel;
import com.renrato.gosell.shared.model.response.ResponseMembershipDiscount;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckVatPartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreatePartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.MembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.partner.create_order.model.RequestCheckMembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrdersInfoModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SegmentCustomerModel;
import com.renrato.gosell.ui.modules.tabs.home.model.StoreCouponModel;
import com.renrato.gosell.ui.modules.tabs.home.model.StorePaymentSettings;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleCampaignItem;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GoSellService {

    /**
     * Pages through a store's partner orders, filtered by partner code and a date range. The dates
     * go out as the strings given, and page and size are sent as plain ints with no defaults
     * applied here.
     */
    @GET("stores/{storeId}/partner-orders")
    Single<Response<PartnerOrdersInfoModel>> getPartnerOrders(@Path("storeId") long storeId, @Query("partnerCode") String partnerCode,
                                                              @Query("fromDate") String fromDate, @Query("toDate") String toDate,
                                                              @Query("page") int page, @Query("size") int size);

    /**
     * Each product list answers with its total count in the X-Total-Count header.
     */
    @GET("stores/{storeId}/products/latest")
    Single<Response<List<GSProductModel>>> getLatestProducts(@Path("storeId") long storeId, @Query("page") int page,
                                                             @Query("size") int size, @Query("langKey") String lang);

    /**
     * Same paging parameters as the latest-products call, on the services path. A null lang leaves
     * langKey out of the query.
     */
    @GET("stores/{storeId}/products/services")
    Single<Response<List<GSProductModel>>> getLatestServices(@Path("storeId") long storeId, @Query("page") int page,
                                                             @Query("size") int size, @Query("langKey") String lang);

    /**
     * Discounted products, paged the same way.
     */
    @GET("stores/{storeId}/products/discount")
    Single<Response<List<GSProductModel>>> getDiscountProducts(@Path("storeId") long storeId, @Query("page") int page,
                                                               @Query("size") int size, @Query("langKey") String lang);

    /**
     * Segments of one user in a store. userId goes in the query, not the path.
     */
    @GET("stores/{storeId}/segments")
    Single<Response<SegmentCustomerModel>> getUserSegments(@Path("storeId") long storeId, @Query("userId") long userId);

    /**
     * All products of one branch, unpaged. Both ids are path segments, so store 7 and branch 3
     * give stores/7/branches/3/products.
     */
    @GET("stores/{storeId}/branches/{branchId}/products")
    Single<Response<List<ProductData>>> getBranchProducts(@Path("storeId") long storeId, @Path("branchId") long branchId);

    /**
     * The store's whole customer list in one unpaged answer.
     */
    @GET("stores/{storeId}/customers")
    Single<Response<List<CustomerProfileListModel>>> getCustomers(@Path("storeId") long storeId);

    /**
     * VAT for a partner order. checkVAT below takes a store id and cart items instead.
     */
    @POST("orders/partner/vat")
    Single<Response<CheckVatResponseModel>> checkVATForOrder(@Body CheckVatPartnerOrderRequest body);

    /**
     * The body is a list, sent as a JSON array, and the answer is a list too.
     */
    @POST("wholesale/pricing")
    Single<Response<List<CheckWholesalePricingResponseModel>>> checkWholesalePricing(@Body List<CheckWholesalePricingRequestModel> body);

    @POST("membership/order")
    Single<Response<MembershipDiscountForOrder>> checkMembershipDiscountForOrder(@Body RequestCheckMembershipDiscountForOrder body);

    /**
     * The answer body is read as a plain String. ScalarsConverterFactory is registered before
     * Gson, so it claims String bodies.
     */
    @POST("orders/partner")
    Single<Response<String>> createPartnerOrder(@Body CreatePartnerOrderRequest body);

    @POST("coupons/check")
    Single<Response<CheckCouponResponseModel>> checkCouponCode(@Body CheckCouponVM body);

    /**
     * A POST that carries the store id in the path and the request model in the body.
     */
    @POST("stores/{storeId}/wholesale-campaigns")
    Single<Response<List<WholesaleCampaignItem>>> checkWholesaleDiscount(@Path("storeId") long storeId, @Body GetProductWholeSaleRequestModel body);

    /**
     * The current cart of the store, with langKey passed as a query parameter.
     */
    @GET("stores/{storeId}/cart")
    Single<Response<MyShoppingCartModel>> getMyShopCart(@Path("storeId") long storeId, @Query("langKey") String lang);

    @POST("membership")
    Single<Response<ResponseMembershipDiscount>> checkMembershipDiscount(@Body RequestCheckMembershipDiscount body);

    @POST("orders/vat")
    Single<Response<CheckVatResponseModel>> checkVAT(@Body CheckVatRequestModel body);

    @POST("earn-points")
    Single<Response<CalculateEarnPointResponseModel>> calculateEarnPoint(@Body CalculateEarnPointRequestModel body);

    @POST("checkout")
    Single<Response<CheckoutResponseModel>> checkoutWithCouponCode(@Body EditShoppingCartItemsModel body);

    /**
     * includeAll is sent as the text true or false. username and saleChannel are left out when
     * null.
     */
    @GET("stores/{storeId}/customers/summary")
    Single<Response<CustomerOrderSummaryModel>> getCustomerOrderSummary(@Path("storeId") long storeId, @Query("username") String username,
                                                                        @Query("saleChannel") String saleChannel, @Query("includeAll") boolean includeAll);

    /**
     * The coupon type is fixed in the relative URL, and Retrofit keeps that query string as
     * written. This call and getServiceCoupons differ only in it.
     */
    @GET("stores/{storeId}/coupons?type=PRODUCT")
    Single<Response<List<StoreCouponModel>>> getProductCoupons(@Path("storeId") long storeId);

    @GET("stores/{storeId}/coupons?type=SERVICE")
    Single<Response<List<StoreCouponModel>>> getServiceCoupons(@Path("storeId") long storeId);

    /**
     * The store's payment settings, as one object.
     */
    @GET("stores/{storeId}/payment-settings")
    Single<Response<StorePaymentSettings>> getStorePaymentSettings(@Path("storeId") long storeId);
}
