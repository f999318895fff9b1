/*
 * Shows a partner's orders for a date range as a paged, pull-to-refresh list, with a bottom
 * progress bar for further pages and an empty panel when the first load fails. The partner code
 * and both dates come from the launching intent and are handed to PartnerOrdersViewModel, whose
 * paged list is fed to PartnerOrderPagedListAdapter. Two state streams from the view model drive
 * the views: the first-load state swaps between the list and the empty panel and controls the
 * loading dialog and swipe spinner, while the paging state toggles the bottom bar. The swipe
 * gesture and refreshData both invalidate the current data source so loading restarts from the
 * first page.
 */
package com.renrato.gosell.ui.modules.partner.orders;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.orders.adapter.PartnerOrderPagedListAdapter;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;

public class PartnerOrdersActivity extends BaseActivity {
    private PartnerOrdersViewModel viewModel;
    private String partnerCode;
    private String fromDate;
    private String toDate;
    /**
     * Created in initRecyclerView; it must exist before initObserver binds submitList to it.
     */
    PartnerOrderPagedListAdapter adapter;
    @BindView(R.id.llPartnerOrdersContainer)
    LinearLayout llPartnerOrdersContainer;
    @BindView(R.id.rlNoOrders)
    RelativeLayout rlNoOrders;

    @BindView(R.id.rlvPartnerOrders)
    RecyclerView rlvPartnerOrders;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.pbLoadingMore)
    ProgressBar pbLoadingMore;
    @BindView(R.id.rlActionBar)
    RelativeLayout rlActionBar;
    @BindView(R.id.actionBar)
    ActionBarBasic actionBar;
    @Override
    protected void initView() {
        viewModel = new ViewModelProvider(this).get(PartnerOrdersViewModel.class);

        // Pads the bar's top by the status bar height so its content sits below the status bar
        // instead of under it.
        rlActionBar.setPadding(0, AppUtils.getStatusBarHeightInPixel(this), 0, 0);
        rlActionBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_f4f4f4, null));
        actionBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_f4f4f4, null));
        actionBar.setTitleColor(ResourcesCompat.getColor(getResources(), R.color.colorBlack, null));
        actionBar.setTitle(getString(R.string.order));
        actionBar.setBackIcon(R.mipmap.ic_partner_black_back);
        actionBar.setBackBtnClicked(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra comes back as null and is passed on unchanged.
        partnerCode = getIntent().getStringExtra("PARTNER_CODE");
        fromDate = getIntent().getStringExtra("FROM_DATE");
        toDate = getIntent().getStringExtra("TO_DATE");

        // These setters must run before initData, which copies the values into the data source
        // factory.
        viewModel.setPartnerCode(partnerCode);
        viewModel.setFromDate(fromDate);
        viewModel.setToDate(toDate);

        viewModel.initData();

        // Order matters: initData creates the factory that the state getters read, and
        // initRecyclerView creates the adapter that initObserver's method reference binds to; a
        // bound reference to a null adapter throws NullPointerException when it is evaluated.
        initSwipeDownToRefresh();
        initRecyclerView();
        initObserver();
    }

    private void initObserver(){
        viewModel.getPartnerOrders().observe(this, adapter::submitList);

        viewModel.getNetworkState().observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState networkState) {
                // When paging has succeeded or failed, the bottom bar is hidden after a short
                // delay; any other status, such as a load in progress, shows it.
                if(networkState.getStatus() == NetworkState.Status.SUCCESS || networkState.getStatus() == NetworkState.Status.FAILED) {
                    hideLoadingMoreProcessBar();
                } else {
                    showLoadingMoreProcessBar();
                }
            }
        });

        viewModel.getRefreshState().observe(this, networkState -> {
            // A failed first load shows the empty panel instead of the list.
            if(networkState.getStatus() == NetworkState.Status.FAILED) {
                hideLoadingProgress();
                showEmptyCase();
            } else if(networkState.getStatus() == NetworkState.Status.SUCCESS) {
                showOrdersRecyclerView();
                hideLoadingProgress();
            } else {
                // During a swipe refresh the spinner already shows progress, so the dialog appears
                // only when the spinner is not active.
                if(!srlRefresh.isRefreshing()) {
                    showLoadingDialog();
                }
            }
        });
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rlvPartnerOrders.setLayoutManager(linearLayoutManager);
        adapter = new PartnerOrderPagedListAdapter();
        rlvPartnerOrders.setAdapter(adapter);
        // Adds 16 dp of vertical space between rows, converted to pixels for this screen's
        // density.
        rlvPartnerOrders.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(16, this), true));
    }

    /**
     * Same effect as a swipe; it does nothing until the paged list has created its first data
     * source.
     */
    public void refreshData() {
        viewModel.refresh();
    }

    private void initSwipeDownToRefresh() {
        srlRefresh.setOnRefreshListener(() -> {
            viewModel.refresh();
        });
    }
    private void hideLoadingProgress() {
        // Keeps both the dialog and the swipe spinner on screen for one more second after the load
        // settles; the Handler posts to the looper of the thread that calls this, here the main
        // thread.
        new Handler().postDelayed(() -> {
            hideLoadingDialog();
            srlRefresh.setRefreshing(false);
        }, 1000);
    }

    private void showLoadingMoreProcessBar() {
        pbLoadingMore.setVisibility(View.VISIBLE);
    }

    private void hideLoadingMoreProcessBar() {
        // Hides the bar 500 ms later, so a show that arrives within that window is undone when
        // this runs.
        new Handler().postDelayed(() -> {
            pbLoadingMore.setVisibility(View.GONE);
        }, 500);
    }

    private void showOrdersRecyclerView() {
        llPartnerOrdersContainer.setVisibility(View.VISIBLE);
        rlNoOrders.setVisibility(View.GONE);
    }

    private void showEmptyCase() {
        llPartnerOrdersContainer.setVisibility(View.GONE);
        rlNoOrders.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        // setStatusBarColor needs API 21, and the color is applied only once theme configs have
        // been loaded.
        if(GoSellApplication.getInstance().getMobileThemeConfigs() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat
                    .getColor(getResources(),
                            R.color.color_f4f4f4,
                            null));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_partner_orders;
    }

}
