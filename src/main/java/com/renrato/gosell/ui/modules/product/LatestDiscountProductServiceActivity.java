/*
 * Shows latest products, latest services or discounted products in a two-column grid, chosen by
 * the "PRODUCT_SERVICE_VIEW_TYPE" intent extra. Paging is done by hand: getData asks the view
 * model for page `page` of 20 items. The view model's events deliver the items, the total count
 * and the loading state. The scroll listener requests the next page when the last item is visible
 * and fewer items than the total are loaded. UserSegmentViewModel's segment data reprices items,
 * setting wholesale price and discount, both as pages arrive and when segments change.
 * Pull-to-refresh starts again from page 0.
 */
package com.renrato.gosell.ui.modules.product;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.segment.UserSegmentViewModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.utils.AppUtils;

import java.util.List;
import java.util.Objects;

public class LatestDiscountProductServiceActivity extends BaseActivity {
    public static final String TYPE_DISCOUNT_PRODUCTS = "DISCOUNT_PRODUCTS";
    public static final String TYPE_LATEST_PRODUCTS = "LATEST_PRODUCTS";
    public static final String TYPE_LATEST_SERVICES = "LATEST_SERVICES";

    /**
     * Overwritten in initView by the intent extra.
     */
    private String type = TYPE_LATEST_PRODUCTS;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.pbLoadingMore)
    ProgressBar pbLoadingMore;

    @BindView(R.id.rlvProductService)
    RecyclerView rlvProductService;

    @BindView(R.id.actionBarBasic)
    ActionBarBasic actionBarBasic;

    @BindView(R.id.rlActionBar)
    RelativeLayout rlActionBar;

    private UserSegmentViewModel userSegmentViewModel;
    private LatestDiscountProductServiceViewModel viewModel;
    /**
     * Zero-based page index. It also decides whether loadItems replaces or appends, and whether
     * showLoading uses the dialog or the bottom bar.
     */
    private int page = 0;
    private final int pageSize = 20;
    /**
     * Total count reported by the view model. While it is 0, before the first report or after a
     * refresh, scroll paging cannot start.
     */
    private long totalItems;
    /**
     * Blocks further scroll requests while one is in flight; it is cleared only when a products
     * event arrives.
     */
    private boolean isLoading = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_latest_discount_product_service;
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the action bar content below the status
        // bar.
        rlActionBar.setPadding(0, AppUtils.getStatusBarHeightInPixel(this), 0, 0);
        rlActionBar.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        actionBarBasic.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        viewModel = new ViewModelProvider(this).get(LatestDiscountProductServiceViewModel.class);
        userSegmentViewModel = new ViewModelProvider(this).get(UserSegmentViewModel.class);

        // A null or unknown extra falls to the latest-products title here and the latest-products
        // request in getData.
        type = getIntent().getStringExtra("PRODUCT_SERVICE_VIEW_TYPE");
        if (TYPE_LATEST_SERVICES.equals(type)) {
            actionBarBasic.setTitle(getString(R.string.general_latest_services));
        } else if (TYPE_DISCOUNT_PRODUCTS.equals(type)) {
            actionBarBasic.setTitle(getString(R.string.general_discount_products));
        } else {
            actionBarBasic.setTitle(getString(R.string.general_latest_products));
        }

        actionBarBasic.setBackBtnClicked(view -> onBackPressed());

        initRecyclerView();

        srlRefresh.setOnRefreshListener(this::refreshData);

        // Only events not yet handled are applied, and a true content shows loading while false
        // hides it.
        viewModel.liveDataLoading.observe(this, event -> {
            if (!event.isHasBeenHandled()) {
                if (event.getContentIfNotHandled()) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });

        viewModel.liveDataTotalItems.observe(this, event -> {
            if (!event.isHasBeenHandled()) {
                totalItems = event.getContentIfNotHandled();
            }
        });

        viewModel.liveDataProducts.observe(this, event -> {
            if (!event.isHasBeenHandled()) {
                loadItems(event.getContentIfNotHandled());
                // Cleared after the items are shown, so the next scroll can request another page.
                isLoading = false;
            }
        });

        userSegmentViewModel.liveDataSegment.observe(this, segmentCustomerModelMutableLiveDataEvent -> {
           if (!segmentCustomerModelMutableLiveDataEvent.isHasBeenHandled()) {
               // Segment data can arrive after products, so the items already shown are repriced
               // in place and set back into the adapter.
               if (rlvProductService.getAdapter() != null && rlvProductService.getAdapter() instanceof DealProductAdapter) {
                   DealProductAdapter adapter = (DealProductAdapter) rlvProductService.getAdapter();
                   List<GSProductModel> productModelList = adapter.getData();
                   userSegmentViewModel.updateWholeSalePriceAndDiscount(productModelList);
                   adapter.setData(productModelList);
               }
           }
        });

        // The first page and the segments are requested together. Whichever arrives later still
        // reprices: products are priced on arrival, and the list is repriced when segments come.
        getData();
        userSegmentViewModel.getUserSegments(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                AppUtils.getGoSellUserCache().getId());
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rlvProductService.setLayoutManager(layoutManager);
        rlvProductService.setHasFixedSize(true);
        DealProductAdapter adapter = new DealProductAdapter();
        // View type 1 is passed to the adapter.
        adapter.setViewType(1);
        rlvProductService.setAdapter(adapter);

        rlvProductService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Khi roll tới cuối thì load thêm dữ liệu phân trang
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (rlvProductService.getAdapter() != null && !isLoading) {
                    // lastPos is the loaded item count. For example, with 20 loaded and a total of
                    // 45, seeing position 19 loads page 1. At 40 it loads page 2, and at 45 it
                    // stops.
                    int lastPos = rlvProductService.getAdapter().getItemCount();
                    Objects.requireNonNull(rlvProductService.getLayoutManager());
                    if (((GridLayoutManager) (rlvProductService.getLayoutManager())).findLastVisibleItemPosition() == lastPos - 1 && lastPos < totalItems) {
                        // page is raised before the request, so loadItems sees page > 0 and
                        // appends.
                        page += 1;
                        getData();
                    }
                }
            }
        });
    }

    private void getData() {
        // Set before the request so scrolling during it cannot start a second one.
        isLoading = true;
        if (TYPE_LATEST_SERVICES.equals(type)) {
            viewModel.getLatestService(
                    GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                    page,
                    pageSize,
                    AppUtils.getUserChangedLang()
            );
        } else if (TYPE_DISCOUNT_PRODUCTS.equals(type)) {
            viewModel.getDiscountProducts(
                    GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                    page,
                    pageSize,
                    AppUtils.getUserChangedLang()
            );
        } else {
            viewModel.getLatestProduct(
                    GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                    page,
                    pageSize,
                    AppUtils.getUserChangedLang()
            );
        }
    }

    private void refreshData() {
        // Page 0 makes the next result replace the list; a zero total blocks scroll paging until a
        // new total arrives.
        page = 0;
        totalItems = 0;
        getData();
        userSegmentViewModel.getUserSegments(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                AppUtils.getGoSellUserCache().getId());
    }

    private void loadItems(List<GSProductModel> data) {
        srlRefresh.setRefreshing(false);
        if (rlvProductService.getAdapter() instanceof DealProductAdapter) {
            DealProductAdapter adapter = (DealProductAdapter) rlvProductService.getAdapter();
            // A first page replaces the adapter data; an empty or null first page hides the list
            // instead.
            if (page == 0) { // first page, new data
                if (data != null && !data.isEmpty()) {
                    rlvProductService.setVisibility(View.VISIBLE);
                    userSegmentViewModel.updateWholeSalePriceAndDiscount(data);
                    adapter.setData(data);
                } else {
                    rlvProductService.setVisibility(View.GONE);
                }
            } else {
                // Later pages are repriced and appended.
                userSegmentViewModel.updateWholeSalePriceAndDiscount(data);
                adapter.addMoreData(data);
            }
        }
    }

    private void showLoading() {
        // The first page uses the loading dialog unless the swipe spinner is already showing;
        // later pages use the bottom progress bar.
        if (page == 0) {
            if (!srlRefresh.isRefreshing()) {
                showLoadingDialog();
            }
        } else {
            pbLoadingMore.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        // All three indicators are hidden together after 500 ms on the calling thread's Looper.
        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(() -> {
            pbLoadingMore.setVisibility(View.GONE);
            hideLoadingDialog();
            srlRefresh.setRefreshing(false);
        }, 500);
    }
}
