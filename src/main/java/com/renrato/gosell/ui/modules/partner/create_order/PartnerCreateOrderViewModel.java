/*
 * Holds the state behind a partner's create-order screen: one shopping cart, an optional customer,
 * a note and a selected store branch, and reports changes to the screen through LiveData events
 * sent with postValue. Cart edits go through the add, remove, update and clear methods, and each
 * ends by posting a fresh list of the products. Pricing runs as a chain of Single requests:
 * without a customer only VAT is checked, while with a customer wholesale pricing is checked first
 * and its result or failure starts the VAT and membership-discount checks. createOrder sends the
 * cart and maps the reply, including 400 item errors, back onto the cart and the events.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.services.GoSellService;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CartItemVM;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckVatPartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CheckoutErrorParams;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreateOrderErrorModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreatePartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.MembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.modules.partner.create_order.model.RequestCheckMembershipDiscountForOrder;
import com.renrato.gosell.ui.modules.partner.create_order.model.ShoppingCartData;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Every network call below is added to disposable, a container that is used here but not declared
 * in this class.
 */
public class PartnerCreateOrderViewModel extends BaseViewModel {

    /**
     * Service used by all four requests: VAT, wholesale pricing, membership discount and order
     * creation.
     */
    private final GoSellService goSellService;

    /**
     * The single cart this view model owns. It is final and assigned in the constructor, so the
     * shoppingCartData != null checks below never fail.
     */
    private final ShoppingCartData shoppingCartData;

    /**
     * Each LiveData field below starts as null and is created on first use by its getter, so code
     * must read it through the getter and never through the field.
     */
    private MutableLiveData<MutableLiveDataEvent<ArrayList<ProductData>>> updateListData;

    private MutableLiveData<MutableLiveDataEvent<Boolean>> showListData;

    private MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> updateCustomerInfo;

    private MutableLiveData<MutableLiveDataEvent<CheckVatResponseModel>> updateVAT;

    /**
     * Carries no payload; a null-valued event is posted once the membership-discount check ends,
     * whether it succeeded or not.
     */
    private MutableLiveData<MutableLiveDataEvent<Void>> updateOrderData;

    private MutableLiveData<MutableLiveDataEvent<Boolean>> showLoading;

    /**
     * Posts true when the server accepts the order and false for failures that are not turned into
     * a cart update or a translated message.
     */
    private MutableLiveData<MutableLiveDataEvent<Boolean>> createOrderObserver;

    /**
     * Receives a server message that does not start with "error.", which is passed to the screen
     * as it is.
     */
    private MutableLiveData<MutableLiveDataEvent<String>> errorServerTranslated;

    /**
     * Signals that at least one item lacked enough stock; the cart has already been updated when
     * this is posted.
     */
    private MutableLiveData<MutableLiveDataEvent<Void>> errorInsufficient;

    private String note;

    /**
     * Stays null until getStoreDefaultBranch or updateSelectedBranch sets it. It is passed into
     * the cart request models and becomes the order's branchId, or -1 when null.
     */
    private BranchModel selectedBranch;

    public PartnerCreateOrderViewModel() {
        this.shoppingCartData = new ShoppingCartData();
        this.goSellService = GoSellApi.getGoSellService();
    }

    public MutableLiveData<MutableLiveDataEvent<ArrayList<ProductData>>> getUpdateListData() {
        if (updateListData == null)
            updateListData = new MutableLiveData<>();
        return updateListData;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getShowListData() {
        if (showListData == null)
            showListData = new MutableLiveData<>();
        return showListData;
    }

    public MutableLiveData<MutableLiveDataEvent<CustomerProfileListModel>> getUpdateCustomerInfo() {
        if (updateCustomerInfo == null)
            updateCustomerInfo = new MutableLiveData<>();
        return updateCustomerInfo;
    }

    public MutableLiveData<MutableLiveDataEvent<CheckVatResponseModel>> getUpdateVAT() {
        if (updateVAT == null)
            updateVAT = new MutableLiveData<>();
        return updateVAT;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getUpdateOrderData() {
        if (updateOrderData == null)
            updateOrderData = new MutableLiveData<>();
        return updateOrderData;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getShowLoading() {
        if (showLoading == null)
            showLoading = new MutableLiveData<>();
        return showLoading;
    }

    public MutableLiveData<MutableLiveDataEvent<Boolean>> getCreateOrderObserver() {
        if (createOrderObserver == null)
            createOrderObserver = new MutableLiveData<>();
        return createOrderObserver;
    }

    public MutableLiveData<MutableLiveDataEvent<String>> getErrorServerTranslated() {
        if (errorServerTranslated == null)
            errorServerTranslated = new MutableLiveData<>();
        return errorServerTranslated;
    }

    public MutableLiveData<MutableLiveDataEvent<Void>> getErrorInsufficient() {
        if (errorInsufficient == null)
            errorInsufficient = new MutableLiveData<>();
        return errorInsufficient;
    }

    public List<BranchModel> getStoreActiveBranches() {
        return AppUtils.getStoreActiveBranches();
    }

    /**
     * Besides returning the default branch, this stores it as selectedBranch. If no active branch
     * is marked default it returns null and leaves selectedBranch unchanged.
     */
    public BranchModel getStoreDefaultBranch() {
        for (BranchModel branch : AppUtils.getStoreActiveBranches()) {
            if (branch.isDefault) {
                selectedBranch = branch;
                return branch;
            }
        }
        return null;
    }

    public BranchModel getSelectedBranch() {
        return selectedBranch;
    }

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    /**
     * Returns the branch at the given index and makes it the selection. An out-of-range index
     * returns null and keeps the previous selection; for example, with three active branches,
     * index 3 or -1 both return null.
     */
    public BranchModel updateSelectedBranch(int selectedBranchIndex) {
        if (getStoreActiveBranches() != null && selectedBranchIndex >= 0 && getStoreActiveBranches().size() > selectedBranchIndex) {
            this.selectedBranch = getStoreActiveBranches().get(selectedBranchIndex);
            return this.selectedBranch;
        }
        return null;
    }

    /**
     * Re-sends the list visibility and the customer but not the product list itself;
     * refreshListData posts that.
     */
    public void updateData() {
        getShowListData().postValue(new MutableLiveDataEvent<>(!shoppingCartData.getListProduct().isEmpty()));
        getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(shoppingCartData.getCustomer()));

    }


    /**
     * Posts a new ArrayList holding each product passed through clone(), so observers never
     * receive the cart's own list object. An empty cart posts an empty list.
     */
    public void refreshListData() {
        if (shoppingCartData == null || shoppingCartData.getListProduct() == null || shoppingCartData.getListProduct().isEmpty()) {
            getUpdateListData().postValue(new MutableLiveDataEvent<>(new ArrayList<>()));
        } else {
            ArrayList<ProductData> listData = new ArrayList<>();
            for (ProductData productData : shoppingCartData.getListProduct()) {
                listData.add(productData.clone());
            }
            getUpdateListData().postValue(new MutableLiveDataEvent<>(listData));
        }
    }

    /**
     * The visibility event is posted only when the cart was empty before this add, that is, for
     * the first item, and it is posted before the refreshed list.
     */
    public void addProductToCart(ProductData itemData) {
        if (shoppingCartData != null) {
            if (shoppingCartData.getListProduct().isEmpty()) {
                getShowListData().postValue(new MutableLiveDataEvent<>(true));
            }

            shoppingCartData.addShoppingCartItem(itemData);
            refreshListData();
        }
    }

    /**
     * The list is hidden only when the removal leaves the cart with zero items.
     */
    public void removeProductInCart(ProductData itemData) {
        if (shoppingCartData != null) {
            shoppingCartData.removeShoppingCartItem(itemData);
            if (shoppingCartData.getListProduct().size() == 0) {
                getShowListData().postValue(new MutableLiveDataEvent<>(false));
            }
            refreshListData();
        }
    }

    public void updateProductInCart(ProductData itemData) {
        if (shoppingCartData != null) {
            shoppingCartData.updateShoppingCartItem(itemData);
            refreshListData();
        }
    }

    /**
     * Clears the membership discount along with the items, but not the wholesale pricing.
     */
    public void clearShoppingCartItems() {
        shoppingCartData.clearMembershipDiscount();
        shoppingCartData.clearListItems();
        getShowListData().postValue(new MutableLiveDataEvent<>(false));
        refreshListData();
    }

    /**
     * Removing the customer also drops wholesale pricing, which is only requested when a customer
     * is set; the membership discount stays until clearWholesaleAndMemberShip or the next check.
     * The customer event is posted even when the customer is null.
     */
    public void addCustomerToCart(CustomerProfileListModel customer) {
        if (shoppingCartData != null) {
            shoppingCartData.addCustomer(customer);

            if (customer == null) {
                shoppingCartData.clearWholesalePricing();
            }
        }
        getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(customer));
    }

    public CustomerProfileListModel getCustomerData() {
        if (shoppingCartData != null) {
            return shoppingCartData.getCustomer();
        }
        return null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Entry point for re-pricing. Does nothing for an empty cart. Without a customer only checkVAT
     * runs, so no membership check and no updateOrderData event follow; with a customer,
     * checkWholeSalePricing starts the full chain.
     */
    public void checkingPriceForShoppingCart() {
        if (shoppingCartData != null && !shoppingCartData.getListProduct().isEmpty()) {
            if (shoppingCartData.getCustomer() == null) {
                checkVAT();
            } else {
                checkWholeSalePricing();
            }
        }
    }

    /**
     * The request lists the cart items for the selected branch under the theme config's shop id.
     */
    public void checkVAT() {
        CheckVatPartnerOrderRequest checkVatPartnerOrderRequest = new CheckVatPartnerOrderRequest();
        checkVatPartnerOrderRequest.storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        checkVatPartnerOrderRequest.items = shoppingCartData.getCartItemRequestModels(selectedBranch);
        disposable.add(goSellService.checkVATForOrder(checkVatPartnerOrderRequest)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<CheckVatResponseModel>>() {
                    @Override
                    public void onSuccess(Response<CheckVatResponseModel> responseModelResponse) {
                        if (responseModelResponse.isSuccessful() && responseModelResponse.body() != null) {
                            CheckVatResponseModel checkVatModel = responseModelResponse.body();
                            // A missing total VAT amount is stored as 0.
                            shoppingCartData.setVAT(checkVatModel.getTotalVATAmount() != null ? checkVatModel.getTotalVATAmount().doubleValue() : 0);
                            getUpdateVAT().postValue(new MutableLiveDataEvent<>(checkVatModel));
                        } else {
                            // A failed or empty response posts a null event, and the cart's stored
                            // VAT keeps its previous value, so observers of getUpdateVAT must
                            // accept null.
                            getUpdateVAT().postValue(new MutableLiveDataEvent<>(null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUpdateVAT().postValue(new MutableLiveDataEvent<>(null));
                    }
                }));
    }

    /**
     * Check whether has wholesale pricing applied
     */
    private void checkWholeSalePricing() {
        if (shoppingCartData == null) {
            return;
        }
        // Builds one pricing request per cart product with the same store and user id. Empty item
        // or model ids are sent as null, and the buying quantity is cast to long.
        ArrayList<CheckWholesalePricingRequestModel> requestModels = new ArrayList<>();
        long storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        // The cart customer's id, as in the membership check. This runs only with a customer.
        long userId = shoppingCartData.getCustomer().getUserId() != null ? Long.parseLong(shoppingCartData.getCustomer().getUserId()) : -1;
        for (ProductData product : shoppingCartData.getListProduct()) {
            CheckWholesalePricingRequestModel checkWholesalePricingRequestModel = new CheckWholesalePricingRequestModel();
            checkWholesalePricingRequestModel.setBranchId(product.getBranchId());
            checkWholesalePricingRequestModel.setItemId(TextUtils.isEmpty(product.getItemId()) ? null : Long.parseLong(product.getItemId()));
            checkWholesalePricingRequestModel.setModelId(TextUtils.isEmpty(product.getModelId()) ? null : Long.parseLong(product.getModelId()));
            checkWholesalePricingRequestModel.setQuantity((long) product.getBuyingQuantity());
            // Every line is sent with the same fixed sale channel string.
            checkWholesalePricingRequestModel.setSaleChannel("GOPOS");
            checkWholesalePricingRequestModel.setStoreId(storeId);
            checkWholesalePricingRequestModel.setUserId(userId);
            requestModels.add(checkWholesalePricingRequestModel);
        }

        // Check wholesale pricing
        disposable.add(goSellService.checkWholesalePricing(requestModels)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<List<CheckWholesalePricingResponseModel>>>() {
                    @Override
                    public void onSuccess(Response<List<CheckWholesalePricingResponseModel>> listResponse) {
                        if (listResponse.isSuccessful() && listResponse.body() != null) {
                            // Clearing first means prices from an earlier check do not stay on
                            // items the new response no longer covers. On failure the existing
                            // wholesale pricing is kept as it is.
                            shoppingCartData.clearWholesalePricing();
                            shoppingCartData.applyWholesalePricing(listResponse.body());
                            refreshListData();
                        }
                        // VAT and membership discount are requested only after the wholesale
                        // result has been applied, so both requests are built from the updated
                        // cart. The two then run side by side with no set order between their
                        // replies.
                        checkVAT();
                        checkMembershipDiscount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        checkVAT();
                        checkMembershipDiscount();
                    }
                }));
    }

    /**
     * Sends the cart items for the selected branch with the shop id and the customer's user id, or
     * -1 without a customer.
     */
    public void checkMembershipDiscount() {
        RequestCheckMembershipDiscountForOrder requestCheckMembershipDiscountForOrder = new RequestCheckMembershipDiscountForOrder(
                shoppingCartData.getCartItemRequestModels(selectedBranch),
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                shoppingCartData.getCustomer() != null && shoppingCartData.getCustomer().getUserId() != null ? Long.parseLong(shoppingCartData.getCustomer().getUserId()) : -1
        );
        disposable.add(goSellService.checkMembershipDiscountForOrder(requestCheckMembershipDiscountForOrder).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<MembershipDiscountForOrder>>() {
                    @Override
                    public void onSuccess(Response<MembershipDiscountForOrder> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A non-successful or empty response clears any earlier discount
                            // rather than keeping it.
                            shoppingCartData.setMembershipDiscount(response.body());
                        } else {
                            shoppingCartData.clearMembershipDiscount();
                        }
                        refreshListData();
                        getUpdateOrderData().postValue(new MutableLiveDataEvent<>(null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the order event is posted before the list refresh, the reverse
                        // of the success path; observers should not depend on which arrives first.
                        shoppingCartData.clearMembershipDiscount();
                        getUpdateOrderData().postValue(new MutableLiveDataEvent<>(null));
                        refreshListData();
                    }
                }));

    }

    /**
     * Without a customer, buyForUserId is null while profileId is -1, and without a selected
     * branch branchId is -1. Each cart product is converted for the selected branch.
     */
    public void createOrder() {
        CreatePartnerOrderRequest createPartnerOrderRequest = new CreatePartnerOrderRequest();
        createPartnerOrderRequest.buyForUserId = shoppingCartData.getCustomer() != null && shoppingCartData.getCustomer().getUserId() != null ? Long.parseLong(shoppingCartData.getCustomer().getUserId()) : null;
        createPartnerOrderRequest.branchId = selectedBranch != null ? selectedBranch.id : -1L;
        createPartnerOrderRequest.deliveryInfo = shoppingCartData.getCustomer() == null ? null : shoppingCartData.getCustomer().getDeliveryInfoModel();
        createPartnerOrderRequest.partnerId = GoSellApplication.getInstance().getPartnerProfile().getId();
        createPartnerOrderRequest.storeId = GoSellApplication.getInstance().getMobileThemeConfigs().getShopId();
        createPartnerOrderRequest.profileId = shoppingCartData.getCustomer() != null ? shoppingCartData.getCustomer().getId() : -1;
        createPartnerOrderRequest.note = note;
        createPartnerOrderRequest.langKey = AppUtils.getGoSellUserCache().getLangKey();
        ArrayList<CartItemVM> cartItemVMS = new ArrayList<>();
        for (ProductData productData : shoppingCartData.getListProduct()) {
            cartItemVMS.add(productData.convertToCartItemVM(selectedBranch));
        }
        createPartnerOrderRequest.cartItemVMs = cartItemVMS;

        // The loading event is turned on here, and each outcome in both callbacks turns it off
        // before posting its result.
        getShowLoading().postValue(new MutableLiveDataEvent<>(true));
        disposable.add(goSellService.createPartnerOrder(createPartnerOrderRequest).compose(RxFunctions.applyIOSchedulersSingle())
                .subscribeWith(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> responseModelResponse) {
                        getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        if (responseModelResponse.isSuccessful()) {
                            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(true));
                        } else if (responseModelResponse.code() == 400 && responseModelResponse.errorBody() != null) {
                            try {
                                // Reading the body or parsing the JSON can throw, which posts
                                // false. An empty body parses to null, which
                                // handleErrorCreateOrder also turns into false.
                                CreateOrderErrorModel errorModel = new Gson().fromJson(responseModelResponse.errorBody().string(), CreateOrderErrorModel.class);
                                handleErrorCreateOrder(errorModel);
                            } catch (Exception e) {
                                getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                            }
                        } else {
                            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getShowLoading().postValue(new MutableLiveDataEvent<>(false));
                        getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                    }
                }));

    }

    /**
     * Maps a parsed 400 reply onto the screen. A message not prefixed with "error." is shown as
     * text, for example "Store closed" goes to errorServerTranslated. A checkout error with item
     * errors updates the cart per item; anything else posts false.
     */
    private void handleErrorCreateOrder(CreateOrderErrorModel errorModel) {
        if (errorModel == null) {
            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
            return;
        }

        if (!TextUtils.isEmpty(errorModel.message) && !errorModel.message.startsWith("error.")) {
            getErrorServerTranslated().postValue(new MutableLiveDataEvent<>(errorModel.message));
        } else {
            if (errorModel.message.equals("error.order.checkout") && errorModel.params != null && errorModel.params.itemErrors != null) {
                // Known item errors update the cart and post no order result, so the screen learns
                // of them from the refreshed list or errorInsufficient. An unknown item message
                // posts false but the loop still goes on to the remaining items.
                for (CheckoutErrorParams.CartItemErrorModel cartItemErrorModel : errorModel.params.itemErrors) {
                    switch (cartItemErrorModel.message) {
                        case "error.item.insufficientStock":
                            shoppingCartData.updateInsufficientStock(cartItemErrorModel.params);
                            // Posted once per insufficient item; since postValue can merge posts
                            // made before the main thread runs, observers may see fewer events
                            // than items.
                            getErrorInsufficient().postValue(new MutableLiveDataEvent<>(null));
                            break;
                        case "error.item.outOfStock":
                            shoppingCartData.updateCartItemStock(cartItemErrorModel.params);
                            break;
                        case "error.item.deleted":
                        case "error.item.notFound":
                            shoppingCartData.updateItemDeletedOrNotFound(cartItemErrorModel.params);
                            break;
                        default:
                            getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
                            break;
                    }
                }
                // Runs once after all item errors so the list shows every stock and deletion
                // change together.
                refreshListData();
            } else {
                getCreateOrderObserver().postValue(new MutableLiveDataEvent<>(false));
            }
        }
    }

    /**
     * Changes the cart's customer object itself and re-posts that same object; nothing happens
     * when no customer is set.
     */
    public void updateCustomerDeliveryInfo(CustomerProfileAddressModel addressModel, CustomerProfileListModel.CustomerAddressFull addressFull) {
        if (shoppingCartData != null && shoppingCartData.getCustomer() != null) {
            shoppingCartData.getCustomer().setCustomerAddress(addressModel);
            shoppingCartData.getCustomer().setCustomerAddressFull(addressFull);
            getUpdateCustomerInfo().postValue(new MutableLiveDataEvent<>(shoppingCartData.getCustomer()));
        }
    }

    /**
     * Removes both price adjustments and refreshes the list without asking the server for new
     * prices.
     */
    public void clearWholesaleAndMemberShip() {
        if (shoppingCartData != null) {
            shoppingCartData.clearWholesalePricing();
            shoppingCartData.clearMembershipDiscount();
            refreshListData();
        }

    }

    /**
     * Expects a customer in the cart. Both address objects must exist. Outside Vietnam, either
     * address line is enough together with city, zip code and country, for example address2, city,
     * zip and country pass with address empty. Otherwise address, ward, district, city and country
     * are all required and the zip code is not checked.
     */
    public boolean validateCustomerAddress() {
        CustomerProfileAddressModel customerAddressModel = getCustomerData().getCustomerAddress();
        CustomerProfileListModel.CustomerAddressFull customerAddressFull = getCustomerData().getCustomerAddressFull();

        if (customerAddressModel == null || customerAddressFull == null) {
            return false;
        } else {
            if (customerAddressModel.isOutSideVietnamAddress()) {
                return (!TextUtils.isEmpty(customerAddressModel.getAddress())
                        || !TextUtils.isEmpty(customerAddressModel.getAddress2()))
                        && !TextUtils.isEmpty(customerAddressFull.getCity())
                        && !TextUtils.isEmpty(customerAddressModel.getZipCode())
                        && !TextUtils.isEmpty(customerAddressFull.getCountry());
            } else {
                return !TextUtils.isEmpty(customerAddressModel.getAddress())
                        && !TextUtils.isEmpty(customerAddressFull.getWard())
                        && !TextUtils.isEmpty(customerAddressFull.getDistrict())
                        && !TextUtils.isEmpty(customerAddressFull.getCity())
                        && !TextUtils.isEmpty(customerAddressFull.getCountry());
            }
        }
    }
}
