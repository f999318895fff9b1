/*
 * Opens PartnerOrdersActivity with a partner code and a date range as intent extras and checks its
 * list against what StandIn's server returns; one test drives the paging data source factory on
 * its own. setUp fixes the default time zone to UTC before starting and signing in, so converting
 * server times to the device zone leaves them unchanged. Every list check waits through
 * StandIn.await, because pages arrive asynchronously.
 */
package com.renrato.gosell.ui.modules.partner.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.StandIn;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.create_order.model.CartItemVM;
import com.renrato.gosell.ui.modules.partner.create_order.model.CreatePartnerOrderRequest;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.ui.modules.partner.orders.data_source.PartnerOrderDataSourceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;
import java.util.TimeZone;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class PartnerOrdersActivityTest {

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        StandIn.start();
    }

    private PartnerOrdersActivity open(String partnerCode, String fromDate, String toDate) {
        // Dates go in as plain yyyy-MM-dd strings under the extra keys the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerOrdersActivity.class)
                .putExtra("PARTNER_CODE", partnerCode).putExtra("FROM_DATE", fromDate).putExtra("TO_DATE", toDate);
        return Robolectric.buildActivity(PartnerOrdersActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePartnersOrdersOfTheRangeNewestFirst() {
        PartnerOrdersActivity activity = open("P7", "2026-11-01", "2026-11-30");
        RecyclerView list = activity.findViewById(R.id.rlvPartnerOrders);
        // Waits for all four orders of partner P7 in the range before reading rows.
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);

        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 holds the highest id, 900004, and row 3 the lowest, 900001.
        assertEquals("900004", text(newest, R.id.tvOrderId));
        assertEquals("95,000đ", text(newest, R.id.tvTotalAmount));
        // 4,750 is 5% of the 95,000 total.
        assertEquals("4,750đ", text(newest, R.id.tvCommission));
        assertEquals("25/11/2026 03:00", text(newest, R.id.tvOrderDate));
        assertEquals("Paid", text(newest, R.id.tvPaymentStatus));
        assertEquals("Rejected", text(newest, R.id.tvApprovalStatus));
        assertEquals("Cancelled", text(newest, R.id.tvDeliveryStatus));
        // Row 3 is scrolled into view first, since rows off screen have no view holder.
        list.scrollToPosition(3);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(3) != null);
        View oldest = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("900001", text(oldest, R.id.tvOrderId));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPartnerOrdersContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlNoOrders).getVisibility());
    }

    private static void awaitEmptyView(PartnerOrdersActivity activity) {
        StandIn.await(() -> activity.findViewById(R.id.rlNoOrders).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llPartnerOrdersContainer).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWhenNoOrderComesBackOrTheCallFails() {
        // A range with no orders and a failed call must both end in the empty view;
        // signInToUnknownStore makes the store's calls fail.
        awaitEmptyView(open("P7", "2025-01-01", "2025-01-31"));
        StandIn.signInToUnknownStore();
        awaitEmptyView(open("P7", "2026-11-01", "2026-11-30"));
    }

    @Test
    public void swipingRefreshesTheList() {
        String today = LocalDate.now().toString();
        PartnerOrdersActivity activity = open("P8", today, today);
        // P8 has no orders today, so any row after the refresh is the order created below.
        awaitEmptyView(activity);

        // Posted straight to the server, with no create screen involved: one unit of item 103 at
        // 72,000.
        CreatePartnerOrderRequest order = new CreatePartnerOrderRequest();
        order.storeId = 1001;
        order.branchId = 11;
        order.partnerId = 8;
        CartItemVM item = new CartItemVM();
        item.itemId = 103L;
        item.quantity = 1;
        item.price = 72000;
        order.cartItemVMs = Collections.singletonList(item);
        StandIn.call(GoSellApi.getGoSellService().createPartnerOrder(order));

        StandIn.swipeToRefresh(activity.findViewById(R.id.srlRefresh));
        RecyclerView list = activity.findViewById(R.id.rlvPartnerOrders);
        // Waits for both the count and the bound row, since the adapter can count an item before
        // its holder exists.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // 79,200 is 72,000 plus 10%, and the 2,376 commission is 3% of 79,200.
        assertEquals("79,200đ", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvTotalAmount));
        assertEquals("2,376đ", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvCommission));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPartnerOrdersContainer).getVisibility());
    }

    @Test
    public void pagesFollowOneAnotherUntilAShortPage() {
        // The factory runs without any activity, with its own CompositeDisposable.
        PartnerOrderDataSourceFactory factory = new PartnerOrderDataSourceFactory(new CompositeDisposable());
        factory.setPartnerCode("P7");
        factory.setFromDate("2026-10-01");
        factory.setToDate("2026-11-30");
        // Pages of 2, a prefetch distance of 1 and no placeholders mean that loading around the
        // last index fetches the next page.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2)
                .setPrefetchDistance(1).setEnablePlaceholders(false).build();
        LiveData<PagedList<PartnerOrderModel>> pages = new LivePagedListBuilder<>(factory, config).build();
        // An observer keeps the LiveData active; without one no PagedList would be built.
        pages.observeForever(list -> { });
        StandIn.await(() -> pages.getValue() != null && pages.getValue().size() == 2);
        // With loaded 2 it loads around index 1 and expects 4; with loaded 4 it loads around index
        // 3 and expects min(6, 5) = 5, the short page that ends loading; loaded 6 stops the loop.
        for (int loaded = 2; loaded < 5; loaded += 2) {
            pages.getValue().loadAround(loaded - 1);
            int expected = Math.min(loaded + 2, 5);
            StandIn.await(() -> pages.getValue().size() == expected);
        }
        // The fifth and last order of the wider range has id 900005.
        assertEquals(900005, pages.getValue().get(4).getBcOrderId());
        // Once the short page is in, the data source reports SUCCESS.
        assertEquals(NetworkState.Status.SUCCESS, factory.getPartnerOrderDataSourceLiveData().getValue().getNetworkState().getValue().getStatus());
    }
}
