/*
 * Drives a partner's order-entry screen: choosing a branch, filling a cart with products,
 * attaching a customer with delivery address and note, showing totals and VAT, and submitting the
 * order. Picker screens hand back products and customers through fragment results keyed
 * "SelectProductFragment" and "SelectCustomerFragment". Each result goes to the view model, which
 * is asked to re-check prices. The view model answers with one-shot events that initObserver turns
 * into list, customer, VAT and dialog updates. The result listeners set up in onCreate use
 * mViewModel, which only initView assigns, so results are handled only once the view has been
 * built.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrato.gosell.R;
import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.shared.model.request.CheckVatResponseModel;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.dialog.ConfirmationDialog;
import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;
import com.renrato.gosell.ui.modules.address.AddressUtils;
import com.renrato.gosell.ui.modules.partner.create_order.adapter.CartProductAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.adapter.PopupListSingleSelectionAdapter;
import com.renrato.gosell.ui.modules.partner.create_order.add_note.AddNoteBottomSheet;
import com.renrato.gosell.ui.modules.partner.create_order.delivery_info.PartnerCreateOrderDeliveryInfoActivity;
import com.renrato.gosell.ui.modules.partner.create_order.model.CustomerProfileListModel;
import com.renrato.gosell.ui.modules.partner.create_order.model.ProductData;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseFragment, which supplies the layout hook, colorPrimaryConfig, mActivity and the
 * loading dialog helpers used throughout.
 */
public class PartnerCreateOrderFragment extends BaseFragment {

    @BindView(R.id.tv_branches)
    TextView tvBranches;
    @BindView(R.id.ll_customer_info)
    LinearLayout wrapperCustomerInfo;
    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_add_customer)
    TextView tvAddCustomer;
    @BindView(R.id.iv_clear_customer)
    ImageView ivClearCustomer;
    @BindView(R.id.rlv_products)
    RecyclerView rvProducts;
    @BindView(R.id.tv_empty_cart)
    TextView tvEmptyCart;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_vat)
    TextView tvVAT;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.tv_customer_error)
    TextView tvErrorCustomer;

    private PartnerCreateOrderViewModel mViewModel;
    private PartnerCreateOrderListener activityListener;
    private CartProductAdapter cartProductAdapter;
    /**
     * Each value pushed here triggers one price check, but only after 500 ms with no newer value.
     */
    private final BehaviorSubject<String> triggerCalculatePriceAndDiscount = BehaviorSubject.create();
    /**
     * Kept so that a second initView, after the view is recreated, can dispose the previous
     * subscription before making a new one.
     */
    private Disposable checkingPriceObserver;
    /**
     * Registered in initObserver; launched by showEditDeliveryInfo, and its callback receives the
     * edited address as JSON.
     */
    ActivityResultLauncher<Intent> editDeliveryInfoActivityIntent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activityListener = (PartnerCreateOrderListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement " + PartnerCreateOrderListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getParentFragmentManager().setFragmentResultListener("SelectProductFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // Adds the product, asks for a fresh price check, and redraws totals at once from
                // the cart as it stands; repriced figures arrive later through the view model's
                // events.
                ProductData data = result.getParcelable(SelectProductFragment.PRODUCT_DATA);
                mViewModel.addProductToCart(data);
                mViewModel.checkingPriceForShoppingCart();
                updateOrderData();
            }
        });

        getParentFragmentManager().setFragmentResultListener("SelectCustomerFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                CustomerProfileListModel data = result.getParcelable(SelectCustomerFragment.CUSTOMER_DATA);
                // A customer without an address gets an empty one, so the three setters below have
                // an object to write to instead of failing on null.
                if (data.getCustomerAddress() == null) {
                    data.setCustomerAddress(new CustomerProfileAddressModel());
                }

                // Copies the customer's contact details into the address model so the delivery
                // address carries name, phone and email.
                data.getCustomerAddress().setEmail(data.getEmail());
                data.getCustomerAddress().setFullName(data.getFullName());
                data.getCustomerAddress().setPhoneNumber(data.getPhone());

                mViewModel.addCustomerToCart(data);
                mViewModel.checkingPriceForShoppingCart();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_partner_create_order;
    }

    @Override
    protected void initView(View view) {
        // Scoped to this fragment, so the cart, branch and note survive while the view is
        // destroyed and rebuilt, e.g. when a picker replaces this screen and back returns to it.
        mViewModel = new ViewModelProvider(this).get(PartnerCreateOrderViewModel.class);
        initObserver();
        activityListener.changeTitle(getString(R.string.create_order));

        tvCreateOrder.setBackgroundColor(colorPrimaryConfig);

        // The explicitly selected branch wins, then the store default; with neither, the label
        // keeps its layout text.
        if (mViewModel.getSelectedBranch() != null) {
            tvBranches.setText(mViewModel.getSelectedBranch().name);
        } else if (mViewModel.getStoreDefaultBranch() != null) {
            tvBranches.setText(mViewModel.getStoreDefaultBranch().name);
        }

        // API 23 and up can tint compound drawables directly; older versions only tint the left
        // drawable, with a multiply colour filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvBranches.setCompoundDrawableTintList(ColorStateList.valueOf(colorPrimaryConfig));
        } else {
            Drawable[] drawables = tvBranches.getCompoundDrawables();
            if (drawables[0] != null) {
                drawables[0].setColorFilter(colorPrimaryConfig, PorterDuff.Mode.MULTIPLY);
            }
        }

        initListProduct();

        if (!TextUtils.isEmpty(mViewModel.getNote())) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(mViewModel.getNote());
        }

        // Prevents two debounced pipelines from running after the view is recreated.
        if (checkingPriceObserver != null && !checkingPriceObserver.isDisposed()) {
            checkingPriceObserver.dispose();
        }

        // Example: values pushed at 0, 200 and 400 ms produce one price check at about 900 ms,
        // delivered on the main thread.
        checkingPriceObserver = triggerCalculatePriceAndDiscount.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mViewModel.checkingPriceForShoppingCart();
                });
        // Handing the subscription to the view model ties its disposal to the view model's own
        // disposables as well.
        mViewModel.addToDisposable(checkingPriceObserver);

        // Totals are zeroed first; updateData and refreshListData then ask the view model to push
        // current state, which the observers draw.
        clearOrderData();
        mViewModel.updateData();
        mViewModel.refreshListData();
    }

    private void initListProduct() {
        // Deleting a product resets the membership discount and re-checks VAT and membership only.
        // A quantity change instead runs the full price check.
        cartProductAdapter = new CartProductAdapter(new CartProductAdapter.CartProductListener() {
            @Override
            public void onItemDeleted(@NonNull ProductData data) {
                mViewModel.removeProductInCart(data);

                //Removing a product invalidates the membership discount, so clear it and check again
                mViewModel.getShoppingCartData().clearMembershipDiscount();
                mViewModel.checkVAT();
                mViewModel.checkMembershipDiscount();
                updateOrderData();
            }

            @Override
            public void onItemQuantityChanged(@NonNull ProductData data) {
                mViewModel.updateProductInCart(data);
                mViewModel.checkingPriceForShoppingCart();
                updateOrderData();
            }
        });

        ListDividerItemDecoration itemDecoration = new ListDividerItemDecoration(getContext(), R.drawable.line_devider_grey);
        itemDecoration.setHorizontalPadding(R.dimen.menu_item_padding);
        rvProducts.addItemDecoration(itemDecoration);
        // With no item animator, rows redrawn after submitList change without animation.
        rvProducts.setItemAnimator(null);
        rvProducts.setAdapter(cartProductAdapter);
    }

    /**
     * Quantity, subtotal, discount and total are read from the cart on each call. VAT is not
     * touched here; only the VAT observer and clearOrderData set it.
     */
    private void updateOrderData() {
        tvQuantity.setText(getString(R.string.cart_item_quantity, mViewModel.getShoppingCartData().getCartItemTotalQuantity()));
        tvSubtotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().getSubtotal()));
        tvDiscount.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().getTotalDiscount()));
        tvTotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, mViewModel.getShoppingCartData().calculateTotal()));
    }

    /**
     * Resets every figure, VAT included, to zero without touching the cart itself.
     */
    private void clearOrderData() {
        tvQuantity.setText(getString(R.string.cart_item_quantity, 0));
        tvSubtotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvDiscount.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvTotal.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
        tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
    }


    /**
     * Every observer is bound to the view lifecycle, so it detaches when the view is destroyed.
     * Most check isHasBeenHandled before taking the content, so an event already consumed is not
     * acted on again when a rebuilt view re-observes.
     */
    private void initObserver() {
        mViewModel.getLiveDataLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });

        editDeliveryInfoActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only a successful result with an intent is used. The two extras are parsed
                    // into the edited address and its full form, the earlier customer error is
                    // hidden, and both go to the view model.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        String jsonData = result.getData().getStringExtra("ADDRESS_DATA");
                        Gson gson = new Gson();
                        CustomerProfileAddressModel profileAddressModel = gson.fromJson(jsonData, CustomerProfileAddressModel.class);

                        jsonData = result.getData().getStringExtra("ADDRESS_FULL_DATA");
                        CustomerProfileListModel.CustomerAddressFull fullAddress = gson.fromJson(jsonData, CustomerProfileListModel.CustomerAddressFull.class);

                        tvErrorCustomer.setVisibility(View.GONE);
                        mViewModel.updateCustomerDeliveryInfo(profileAddressModel, fullAddress);
                    }
                });

        mViewModel.getUpdateListData().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                ArrayList<ProductData> result = event.getContentIfNotHandled();
                // initObserver runs before initListProduct in initView, so the adapter may not
                // exist yet when this observer is added.
                if (cartProductAdapter != null) {
                    cartProductAdapter.submitList(result);
                }
            }
        });

        mViewModel.getShowListData().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                //True -> show list data(rvProduct) and hiding EmptyCart
                if (event.getContentIfNotHandled()) {
                    tvEmptyCart.setVisibility(View.GONE);
                    rvProducts.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyCart.setVisibility(View.VISIBLE);
                    rvProducts.setVisibility(View.GONE);
                }
            }
        });

        // A null customer hides the customer rows and restores the "add customer" prompt with its
        // arrow. A customer shows its name in that label without the arrow, and its address only
        // when it has one.
        mViewModel.getUpdateCustomerInfo().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                CustomerProfileListModel data = event.getContentIfNotHandled();
                int visibility = data != null ? View.VISIBLE : View.GONE;
                wrapperCustomerInfo.setVisibility(visibility);
                ivClearCustomer.setVisibility(visibility);
                tvCustomerPhone.setVisibility(visibility);

                if (data != null) {
                    tvDeliveryInfo.setText(data.getCustomerAddress() != null
                            ? AddressUtils.generateAddressFull(data.getCustomerAddress(),data.getCustomerAddressFull())
                            : "");
                    tvCustomerPhone.setText(data.getPhone());
                    tvAddCustomer.setText(data.getFullName());
                    tvAddCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvDeliveryInfo.setText(null);
                    tvCustomerPhone.setText(null);
                    tvAddCustomer.setText(getString(R.string.add_customer));
                    tvAddCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_disclosure_arrow, 0);
                }
            }
        });

        // A missing response or missing VAT amount shows zero VAT. Otherwise the amount is shown
        // and totals are redrawn, since the total depends on it.
        mViewModel.getUpdateVAT().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                CheckVatResponseModel data = event.getContentIfNotHandled();

                if (data != null && data.getTotalVATAmount() != null) {
                    tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, data.getTotalVATAmount()));

                    //Update total price because VAT amount changed
                    updateOrderData();
                } else {
                    tvVAT.setText(BCNumberFormat.formatPriceWithCurrencySymbol(false, 0));
                }
            }
        });

        // Unlike the others, this observer ignores the handled flag, so every emission, including
        // a replay after the view is rebuilt, redraws the totals.
        mViewModel.getUpdateOrderData().observe(getViewLifecycleOwner(), event -> {
            updateOrderData();
        });

        mViewModel.getShowLoading().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                if (event.getContentIfNotHandled()) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
            }
        });

        mViewModel.getCreateOrderObserver().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                // True shows a success dialog whose OK button zeroes the totals and empties the
                // cart. False shows a generic error toast.
                if (event.getContentIfNotHandled()) {
                    ConfirmationDialog dialog = ConfirmationDialog.getInstance(getString(R.string.shopping_cart_label_confirmation),
                            getString(R.string.create_order_dialog_successfully_title), getString(R.string.btn_ok));
                    dialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {
                        @Override
                        public void onSingleActionClick() {
                            dialog.dismiss();

                            //clear data
                            clearOrderData();
                            mViewModel.clearShoppingCartItems();
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onPositiveClick() {
                        }
                    });
                    dialog.show(getChildFragmentManager(), "Success");
                } else {
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                }
            }
        });

        mViewModel.getErrorServerTranslated().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                GoSellToast.shortMessage(event.getContentIfNotHandled());
            }
        });

        mViewModel.getErrorInsufficient().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHasBeenHandled()) {
                // The content is read only to mark the event handled; the toast text is fixed.
                event.getContentIfNotHandled();
                GoSellToast.shortMessage(R.string.error_insufficient_stock);
            }
        });
    }

    @OnClick(R.id.tv_branches)
    void openPopupBranches(View anchorView) {
        // Needs both an activity and a context; with no active branches no popup is shown.
        if (getActivity() == null || getContext() == null) return;

        AppUtils.hideKeyboard(getActivity());
        List<BranchModel> branchModelList = mViewModel.getStoreActiveBranches();
        if (branchModelList.size() > 0) {
            ArrayList<String> displayedList = new ArrayList<>();
            for (BranchModel branchModel : branchModelList) {
                displayedList.add(branchModel.name);
            }

            // Defaults to the first row. With a selected branch, indexOf picks the first row with
            // the same name, or -1 if none matches, and that value is passed to the adapter as is.
            int selectedPos = 0;
            if (mViewModel.getSelectedBranch() != null) {
                selectedPos = displayedList.indexOf(mViewModel.getSelectedBranch().name);
            }

            PopupListSingleSelectionAdapter adapter = new PopupListSingleSelectionAdapter(getContext(),
                    R.layout.layout_popup_list_branches_single_selection_item, displayedList, colorPrimaryConfig);
            adapter.setSelectedPosition(selectedPos);
            ListPopupWindow popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAdapter(adapter);
            // Picking a row does not switch the branch; it only opens the confirmation, which
            // receives the row position.
            popupWindow.setOnItemClickListener((parent, view, position, id) -> {
                popupWindow.dismiss();
                showConfirmationChangeBranch(position);
            });

            popupWindow.setAnchorView(anchorView);
            popupWindow.setModal(true);
            // The popup is as wide as the branch label it hangs from.
            popupWindow.setContentWidth(anchorView.getWidth());
            popupWindow.show();
        }
    }

    /**
     * The position indexes the active-branch list the popup was built from. Only confirmation
     * changes the branch, and it also zeroes the totals and empties the cart; cancelling leaves
     * everything as it was.
     */
    private void showConfirmationChangeBranch(int position) {
        ConfirmationDialog dialog = ConfirmationDialog.getInstance(getString(R.string.general_switch_branch_alert_title),
                getString(R.string.warning_change_branch), getString(R.string.item_text_cancel),
                getString(R.string.btn_ok));

        dialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {
            @Override
            public void onSingleActionClick() {

            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                tvBranches.setText(mViewModel.updateSelectedBranch(position).name);

                //clear data
                clearOrderData();
                mViewModel.clearShoppingCartItems();
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "CONFIRM BRANCH DIALOG");
    }

    @OnClick(R.id.tv_add_cart)
    void showSelectProductScreen() {
        if (getActivity() == null) return;
        Bundle args = new Bundle();
        // The selected branch's id goes to the product picker, or -1 while no branch is selected.
        args.putLong(SelectProductFragment.BRANCH_ID, mViewModel.getSelectedBranch() != null ? mViewModel.getSelectedBranch().id : -1L);
        SelectProductFragment fragment = new SelectProductFragment();
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out,
                        R.anim.fade_in, R.anim.slide_out_right)
                .replace(R.id.container_view, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.tv_add_customer)
    void showSelectCustomerScreen() {
        if (getActivity() == null) return;
        // Once a customer is attached, tapping the label does nothing; the customer must first be
        // cleared with the clear icon.
        if (mViewModel.getCustomerData() != null) return;

        SelectCustomerFragment fragment = new SelectCustomerFragment();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out,
                        R.anim.fade_in, R.anim.slide_out_right)
                .replace(R.id.container_view, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.tv_delivery_info)
    void showEditDeliveryInfo() {
        // Sends the selected customer's address as JSON, so it relies on a customer already being
        // set.
        Intent intent = new Intent(mActivity, PartnerCreateOrderDeliveryInfoActivity.class);
        Gson gson = new Gson();
        intent.putExtra("ADDRESS_DATA", gson.toJson(mViewModel.getCustomerData().getCustomerAddress()));
        editDeliveryInfoActivityIntent.launch(intent);
    }

    @OnClick(R.id.tv_note)
    void showEditNote() {
        AddNoteBottomSheet sheet = new AddNoteBottomSheet();
        // Notes are capped at 150 characters; the chosen note is saved in the view model and the
        // note view is shown afterwards.
        sheet.setNoteMaxLength(150);
        sheet.setNote(mViewModel.getNote());
        sheet.setListener(note -> {
            mViewModel.setNote(note);
            tvNote.setText(note);
            tvNote.setVisibility(View.VISIBLE);
        });

        sheet.show(getChildFragmentManager(), "ADD_NOTE");
    }

    @OnClick(R.id.iv_clear_customer)
    void onClearCustomerClicked() {
        // Removing the customer also clears wholesale and membership pricing, then asks for a new
        // price check and hides any customer error.
        mViewModel.addCustomerToCart(null);
        mViewModel.clearWholesaleAndMemberShip();
        mViewModel.checkingPriceForShoppingCart();
        tvErrorCustomer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_create_order)
    void onCreateOrderClicked() {
        // The order is created only after validation; its outcome comes back through
        // getCreateOrderObserver.
        if (!validateData()) return;
        mViewModel.createOrder();
    }

    //validate data before create order
    private boolean validateData() {
        boolean enablePlaceOrder = false;
        tvErrorCustomer.setVisibility(View.GONE);

        CustomerProfileListModel customerProfileModel = mViewModel.getCustomerData();
        if (customerProfileModel == null) {
            tvErrorCustomer.setVisibility(View.VISIBLE);
            tvErrorCustomer.setText(R.string.pls_select_customer);
            tvErrorCustomer.setGravity(Gravity.END);
        } else {
            enablePlaceOrder = mViewModel.validateCustomerAddress();
            if (!enablePlaceOrder) {
                tvErrorCustomer.setVisibility(View.VISIBLE);
                tvErrorCustomer.setText(R.string.shipping_address_invalid);
                tvErrorCustomer.setGravity(Gravity.START);
            }
        }

        if (!mViewModel.getShoppingCartData().getOutOfStockProductList().isEmpty()) {
            enablePlaceOrder = false;
            GoSellToast.shortMessage(R.string.create_order_error_out_of_stock);
        } else if (mViewModel.getShoppingCartData().getListProduct().isEmpty()) {
            enablePlaceOrder = false;
            GoSellToast.shortMessage(R.string.create_order_error_shopping_cart_empty);
        }
        return enablePlaceOrder;
    }

    @Override
    public boolean onFragmentBackPress() {
        return true;
    }
}
