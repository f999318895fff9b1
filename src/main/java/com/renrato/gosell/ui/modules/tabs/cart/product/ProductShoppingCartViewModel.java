/*
 * Runs the shopping-cart screen's network calls and hands each outcome to the UI through public
 * LiveData fields. Each method starts one RxJava Single from GoSellApi's GoSell or Market service
 * and composes it with RxFunctions.applyIOSchedulersSingle(). It adds the subscription to the
 * inherited disposable container and posts the outcome into its own LiveData, wrapped in a
 * MutableLiveDataEvent. Most calls post false to liveDataLoadingEvent when they finish, but only
 * loadMyShoppingCart posts true, so any other true value has to come from outside this class.
 * loadMyShoppingCart also starts getStorePaymentSetting, and the two coupon loaders share one
 * LiveData.
 */
package com.renrato.gosell.ui.modules.tabs.cart.product;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.shared.model.debt.CustomerOrderSummaryModel;
import com.renrato.gosell.shared.model.request.CalculateEarnPointRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatRequestModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.shared.model.request.RequestCheckMembershipDiscount;
import com.renrato.gosell.shared.model.response.CalculateEarnPointResponseModel;
import com.renrato.gosell.shared.model.response.ResponseMembershipDiscount;
import com.renrato.gosell.ui.general.base.BaseViewModel;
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
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.ShoppingCartListItemData;
import com.renrato.gosell.ui.modules.tabs.home.model.StoreCouponModel;
import com.renrato.gosell.ui.modules.tabs.home.model.StorePaymentSettings;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleCampaignItem;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ProductShoppingCartViewModel extends BaseViewModel {

    /**
     * The Object-typed result fields carry one of several payload kinds, so observers must check
     * the type. A success carries the parsed body. A non-success response carries its status code
     * as a String, for example "404". An error carries the RestError passed to onError when the
     * call uses BeeCowResponse.
     */
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCheckCouponResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCheckWholesaleResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCheckWholesalePricingResult = new MutableLiveData<>();
    /**
     * Failures of the cart load arrive as the Throwable's toString() text, so a String here can be
     * either a status code or an error message.
     */
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataShoppingCartResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataMembershipDiscountResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataEditCartResult = new MutableLiveData<>();
    /**
     * Follows the same mixed String convention as the cart load, because deleteCartItem also uses
     * a plain DisposableSingleObserver.
     */
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataDeleteCartResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCheckVATResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCalculateEarnPointResult = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Object>> liveDataCheckoutShoppingCartResult = new MutableLiveData<>();
    /**
     * postValue may be called from any thread. If several values are posted before the main thread
     * handles them, observers see only the latest, so overlapping calls can collapse a true and a
     * false into one delivery.
     */
    public MutableLiveData<MutableLiveDataEvent<Boolean>> liveDataLoadingEvent = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Boolean>> liveDataRefreshLoadingEvent = new MutableLiveData<>();
    /**
     * Receives null inside the event when the summary call fails or returns no body.
     */
    public MutableLiveData<MutableLiveDataEvent<CustomerOrderSummaryModel>> liveDataCustomerOrderSummary = new MutableLiveData<>();
    /**
     * Both getProductCoupons and getServiceCoupons write here, so if both run, the one that
     * finishes last replaces the other's list.
     */
    public MutableLiveData<MutableLiveDataEvent<List<StoreCouponModel>>> liveDataCoupons = new MutableLiveData<>();
    /**
     * Becomes true only when the store's payment settings load and enable the smart PayPal button;
     * every other outcome posts false.
     */
    public MutableLiveData<MutableLiveDataEvent<Boolean>> liveDataShowPayPalButton = new MutableLiveData<>();

    /**
     * Adds no cleanup of its own and defers to BaseViewModel.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Sends the coupon check and posts the body, the status code or the RestError to
     * liveDataCheckCouponResult.
     */
    public void checkCouponCode(CheckCouponVM couponVM) {
        disposable.add(GoSellApi.getGoSellService().checkCouponCode(couponVM)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<CheckCouponResponseModel>>() {
                    @Override
                    public void onData(Response<CheckCouponResponseModel> response) {
                        // isSuccessful is true for HTTP codes 200 to 299, so a 400 response falls
                        // to the else branch and is posted as "400".
                        if (response != null && response.isSuccessful()) {
                            liveDataCheckCouponResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataCheckCouponResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        // The loading flag is cleared after the result is posted, whether or not
                        // the response succeeded.
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCheckCouponResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Has the same shape as checkCouponCode but is keyed by storeId; a successful body is a List
     * of WholesaleCampaignItem, posted as it is.
     */
    public void checkWholesaleDiscount(long storeId, GetProductWholeSaleRequestModel getProductWholeSaleRequestModel) {
        disposable.add(GoSellApi.getGoSellService().checkWholesaleDiscount(storeId, getProductWholeSaleRequestModel)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<List<WholesaleCampaignItem>>>() {
                    @Override
                    public void onData(Response<List<WholesaleCampaignItem>> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataCheckWholesaleResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataCheckWholesaleResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCheckWholesaleResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Sends the whole list of pricing requests in one call. Results go to their own field, apart
     * from checkWholesaleDiscount's, so the two outcomes never overwrite each other.
     */
    public void checkWholesalePricing(ArrayList<CheckWholesalePricingRequestModel> body) {
        disposable.add(GoSellApi.getGoSellService().checkWholesalePricing(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<List<CheckWholesalePricingResponseModel>>>() {
                    @Override
                    public void onData(Response<List<CheckWholesalePricingResponseModel>> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataCheckWholesalePricingResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataCheckWholesalePricingResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCheckWholesalePricingResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Fires the payment-settings request first without waiting on it, so the PayPal flag and the
     * cart can arrive in either order.
     */
    public void loadMyShoppingCart(long storeId) {

        getStorePaymentSetting(storeId);
        // This is the only place in the class that raises the loading flag; every branch below
        // lowers it again.
        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(true));
        String lang = AppUtils.getUserChangedLang();
        disposable.add(GoSellApi.getGoSellService().getMyShopCart(storeId,lang)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<MyShoppingCartModel>>() {
                    @Override
                    public void onSuccess(Response<MyShoppingCartModel> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataShoppingCartResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataShoppingCartResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is flattened to its toString() text, so the observer sees a
                        // String, just as it does for a status code.
                        liveDataShoppingCartResult.postValue(new MutableLiveDataEvent<>(e.toString()));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Posts the membership discount result. When the response itself is null, nothing reaches the
     * result field, but the loading flag is still cleared.
     */
    public void checkMembershipDiscount(RequestCheckMembershipDiscount body) {
        disposable.add(GoSellApi.getGoSellService().checkMembershipDiscount(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<ResponseMembershipDiscount>>() {
                    @Override
                    public void onData(Response<ResponseMembershipDiscount> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataMembershipDiscountResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else if(response !=null) {
                            liveDataMembershipDiscountResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataMembershipDiscountResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));

    }

    /**
     * edit item in shopping cart
     */
    void editCartItem(EditShoppingCartItemModel editShoppingCartItemModel) {

        // The language key is written into the caller's model in place before the request is
        // built.
        String lang = AppUtils.getUserChangedLang();
        editShoppingCartItemModel.setLangkey(lang);

        // negative model id means no model
        if (editShoppingCartItemModel != null && editShoppingCartItemModel.getModelId() != null && editShoppingCartItemModel.getModelId() < 0) {
            // Only strictly negative ids are cleared: -1 becomes null, while 0 and positive ids
            // are sent unchanged.
            editShoppingCartItemModel.setModelId(null);
        }

        // Goes to the Market service rather than the GoSell service most other methods use; the
        // answer is the whole updated cart.
        disposable.add(GoSellApi.getMarketService().editShoppingCartItem(editShoppingCartItemModel)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<MyShoppingCartModel>>() {
                    @Override
                    public void onData(Response<MyShoppingCartModel> response) {
                        // Only the failure paths clear the loading flag; a successful edit posts
                        // the new cart and leaves liveDataLoadingEvent as it was.
                        if (response.isSuccessful()) {
                            liveDataEditCartResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataEditCartResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                            liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                        }
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataEditCartResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * delete item from shopping cart
     */
    void deleteCartItem(ShoppingCartListItemData shoppingCartListItemData) {

        //check item id for API deleting
        String itemId = "";
        // An item id of zero or below is sent as an empty string instead of a number. For example,
        // an id of 57 is sent as "57" and an id of 0 as "".
        if (shoppingCartListItemData.getCartData().getItemId() > 0)
            itemId = String.valueOf(shoppingCartListItemData.getCartData().getItemId());

        //check model id for API deleting
        String modelId = "";
        // The model id follows the same rule, so a model id of 0 or -1 is sent as an empty string.
        if (shoppingCartListItemData.getCartData().getModelId() > 0)
            modelId = String.valueOf(shoppingCartListItemData.getCartData().getModelId());


        // The branch id is always converted with String.valueOf, without the positive check used
        // for the other two ids.
        disposable.add(GoSellApi.getMarketService().deleteShoppingCartItem(itemId, modelId
                ,String.valueOf(shoppingCartListItemData.getCartData().getBranchId())).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<MyShoppingCartModel>>() {
                    @Override
                    public void onSuccess(Response<MyShoppingCartModel> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataDeleteCartResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataDeleteCartResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveDataDeleteCartResult.postValue(new MutableLiveDataEvent<>(e.toString()));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Posts the VAT check result. As in checkMembershipDiscount, a null response skips the result
     * field but still clears the loading flag.
     */
    public void checkVAT(CheckVatRequestModel body) {
        disposable.add(GoSellApi.getGoSellService().checkVAT(body).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<CheckVatResponseModel>>() {
                    @Override
                    public void onData(Response<CheckVatResponseModel> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataCheckVATResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else if(response !=null) {
                            liveDataCheckVATResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCheckVATResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Follows the same pattern for earn points: body on success, status-code String on a non-null
     * failure response, and RestError on error. The loading flag is cleared in every case.
     */
    public void calculateEarnPoint(CalculateEarnPointRequestModel body) {
        disposable.add(GoSellApi.getGoSellService().calculateEarnPoint(body)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<CalculateEarnPointResponseModel>>() {
                    @Override
                    public void onData(Response<CalculateEarnPointResponseModel> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataCalculateEarnPointResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else if(response !=null) {
                            liveDataCalculateEarnPointResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCalculateEarnPointResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Calls checkoutWithCouponCode with the edited items model and posts the body, status code or
     * RestError to liveDataCheckoutShoppingCartResult.
     */
    public void checkoutShoppingCart(EditShoppingCartItemsModel body) {

        disposable.add(GoSellApi.getGoSellService().checkoutWithCouponCode(body).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new BeeCowResponse<Response<CheckoutResponseModel>>() {
                    @Override
                    public void onData(Response<CheckoutResponseModel> response) {
                        if (response != null && response.isSuccessful()) {
                            liveDataCheckoutShoppingCartResult.postValue(new MutableLiveDataEvent<>(response.body()));
                        } else {
                            liveDataCheckoutShoppingCartResult.postValue(new MutableLiveDataEvent<>(String.valueOf(response.code())));
                        }
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }

                    @Override
                    public void onError(RestError error) {
                        liveDataCheckoutShoppingCartResult.postValue(new MutableLiveDataEvent<>(error));
                        liveDataLoadingEvent.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }

    /**
     * Passes the two literal arguments to getCustomerOrderSummary unchanged. An error, a
     * non-success response and an empty body all collapse to a null event, so observers cannot
     * tell these cases apart.
     */
    public void getCustomerOrderSummary(long storeId, String username) {
        disposable.add(GoSellApi.getGoSellService().getCustomerOrderSummary(storeId, username, "GOSELL", true)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Response<CustomerOrderSummaryModel>>() {
                    @Override
                    public void onSuccess(Response<CustomerOrderSummaryModel> customerOrderSummaryModelResponse) {
                        // Success and a non-null body are both required, so an empty 2xx body is
                        // treated like a failure.
                        if (customerOrderSummaryModelResponse.isSuccessful() && customerOrderSummaryModelResponse.body() != null) {
                            liveDataCustomerOrderSummary.postValue(new MutableLiveDataEvent<>(customerOrderSummaryModelResponse.body()));
                        } else {
                            liveDataCustomerOrderSummary.postValue(new MutableLiveDataEvent<>(null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveDataCustomerOrderSummary.postValue(new MutableLiveDataEvent<>(null));
                    }
                }));
    }

    /**
     * Builds JSON array text with one object per item, in list order, holding id, quantity and
     * item_price. An item priced 10000 contributes "item_price":10000.0. An empty list gives "[]",
     * and a null list throws NullPointerException at size().
     */
    public String convertCheckoutItemsToJson(List<EditShoppingCartItemModel> cartItemModels) {
        JsonArray itemsArray = new JsonArray();

        for (int i = 0; i < cartItemModels.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("id", cartItemModels.get(i).getId());
            object.addProperty("quantity", cartItemModels.get(i).getQuantity());
            // The price is a double, so a whole price is written with a fraction. For example,
            // 10000 is written as 10000.0.
            object.addProperty("item_price", cartItemModels.get(i).getItemPrice());
            itemsArray.add(object);
        }
        // Calling toString on the Gson JsonArray yields compact JSON text with no added
        // whitespace.
        return itemsArray.toString();
    }

    /**
     * Loads product coupons into liveDataCoupons. A non-success response or a null body posts
     * nothing, and errors are only logged, so observers get no event when the load fails.
     */
    public void getProductCoupons(long storeId) {
        disposable.add(GoSellApi.getGoSellService().getProductCoupons(storeId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<StoreCouponModel>>>() {
                    @Override
                    public void onSuccess(Response<List<StoreCouponModel>> listResponse) {
                        if (listResponse.isSuccessful() && listResponse.body() != null) {
                            liveDataCoupons.postValue(new MutableLiveDataEvent<>(listResponse.body()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.toString());
                    }
                }));
    }

    /**
     * Loads service coupons into the same liveDataCoupons field as getProductCoupons, and handles
     * failures just as quietly.
     */
    public void getServiceCoupons(long storeId) {
        disposable.add(GoSellApi.getGoSellService().getServiceCoupons(storeId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<StoreCouponModel>>>() {
                    @Override
                    public void onSuccess(Response<List<StoreCouponModel>> listResponse) {
                        if (listResponse.isSuccessful() && listResponse.body() != null) {
                            liveDataCoupons.postValue(new MutableLiveDataEvent<>(listResponse.body()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.toString());
                    }
                }));
    }

    /**
     * Turns the store's payment settings into a single boolean that decides whether to show the
     * PayPal button.
     */
    public void getStorePaymentSetting(long storeId) {
        disposable.add(GoSellApi.getGoSellService().getStorePaymentSettings(storeId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<StorePaymentSettings>>() {
                    @Override
                    public void onSuccess(Response<StorePaymentSettings> storePaymentSettingsResponse) {
                        // The body() null check has to come first, because the next line reads the
                        // flag from that body.
                        if (storePaymentSettingsResponse.isSuccessful() && storePaymentSettingsResponse.body() != null) {
                            if (storePaymentSettingsResponse.body().isSmartPaypalButtonEnabled()) {
                                liveDataShowPayPalButton.postValue(new MutableLiveDataEvent<>(true));
                            } else {
                                liveDataShowPayPalButton.postValue(new MutableLiveDataEvent<>(false));
                            }
                        } else {
                            liveDataShowPayPalButton.postValue(new MutableLiveDataEvent<>(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also post false, so an earlier true is
                        // replaced and the button is hidden.
                        liveDataShowPayPalButton.postValue(new MutableLiveDataEvent<>(false));
                    }
                }));
    }
}
