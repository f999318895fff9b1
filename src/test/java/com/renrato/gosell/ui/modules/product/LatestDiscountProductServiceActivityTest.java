/*
 * Robolectric tests that open LatestDiscountProductServiceActivity with each list kind set in the
 * intent, then check the toolbar title, the grid's item count and order, paging on scroll,
 * pull-to-refresh, segment prices and a failed first page. open replaces the shared activity and
 * grid fields, and every other helper reads through them, so the helpers always act on the screen
 * opened last. The grid fills asynchronously, so each check first waits with StandIn.await for the
 * expected count or view state before it reads anything.
 */
package com.renrato.gosell.ui.modules.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.StandIn;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LatestDiscountProductServiceActivityTest {
    /**
     * Reassigned by each open call, so a test that opens several kinds keeps only the latest
     * screen here.
     */
    private LatestDiscountProductServiceActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from StandIn.start and not from whatever an
        // earlier test left behind.
        StandIn.start();
    }

    /**
     * The PRODUCT_SERVICE_VIEW_TYPE extra picks which list the activity loads, and setup() drives
     * the activity through create, start and resume so that its views and first request exist when
     * this returns.
     */
    private void open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LatestDiscountProductServiceActivity.class)
                .putExtra("PRODUCT_SERVICE_VIEW_TYPE", type);
        activity = Robolectric.buildActivity(LatestDiscountProductServiceActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.rlvProductService);
    }

    /**
     * The wait ends only on an exact count, so awaitShown(20) after a further page has been
     * appended would never be met.
     */
    private void awaitShown(int count) {
        StandIn.await(() -> grid.getAdapter().getItemCount() == count);
    }

    /**
     * Reads the adapter's data list rather than bound rows, so a name can be checked at any
     * position without scrolling.
     */
    private String shownName(int position) {
        return ((DealProductAdapter) grid.getAdapter()).getData().get(position).name;
    }

    private String title() {
        // Relies on the title being the second child of actionBarBasic and a TextView; a different
        // toolbar layout breaks this cast.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.actionBarBasic)).getChildAt(1)).getText().toString();
    }

    private String rowText(int position, int id) {
        // RecyclerView has no view holder for a position that is off screen, so the row is
        // scrolled into view and the lookup is retried until its holder is bound.
        grid.scrollToPosition(position);
        StandIn.await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindShowsItsTitleAndItsItemsNewestFirst() {
        open(LatestDiscountProductServiceActivity.TYPE_LATEST_PRODUCTS);
        // The first page holds 20 items, the newest first.
        awaitShown(20);
        assertEquals("Latest products", title());
        assertEquals("Tea infuser", shownName(0));

        open(LatestDiscountProductServiceActivity.TYPE_LATEST_SERVICES);
        awaitShown(3);
        assertEquals("Latest services", title());
        assertEquals("Machine cleaning", shownName(0));
        // Only 3 services exist, so position 2 is the oldest of them.
        assertEquals("Coffee tasting class", shownName(2));

        open(LatestDiscountProductServiceActivity.TYPE_DISCOUNT_PRODUCTS);
        awaitShown(5);
        assertEquals("Discount products", title());
        assertEquals("Drip kettle", shownName(0));
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageAndRefreshingStartsOver() {
        open(LatestDiscountProductServiceActivity.TYPE_LATEST_PRODUCTS);
        awaitShown(20);
        // Showing the last item of the first page triggers the next load, which adds 2 items for a
        // total of 22.
        grid.scrollToPosition(19);
        awaitShown(22);
        assertEquals("Arabica coffee 500g", shownName(21));

        // A refresh starts over from the first page, so the count falls back to exactly 20 and the
        // newest item is first again.
        StandIn.swipeToRefresh(activity.findViewById(R.id.srlRefresh));
        awaitShown(20);
        assertEquals("Tea infuser", shownName(0));
    }

    @Test
    public void theUsersSegmentPricesReplaceTheSalePrice() {
        open(LatestDiscountProductServiceActivity.TYPE_DISCOUNT_PRODUCTS);
        awaitShown(5);
        // Segment prices arrive after the list, so the price is awaited; -21% matches 15,000 off
        // 70,000 (21.4%) shown as a whole number, and -10% is 8,000 off 80,000.
        StandIn.await(() -> rowText(2, R.id.tv_price).equals("55,000đ"));
        assertEquals("70,000đ -21%", rowText(2, R.id.tv_original_price));
        assertEquals("72,000đ", rowText(4, R.id.tv_price));
        assertEquals("80,000đ -10%", rowText(4, R.id.tv_original_price));
    }

    @Test
    public void aFailedFirstPageHidesTheGrid() {
        StandIn.signInToUnknownStore();
        open(LatestDiscountProductServiceActivity.TYPE_LATEST_PRODUCTS);
        // The failed load is asynchronous, so the test waits for the grid to become GONE rather
        // than checking it at once.
        StandIn.await(() -> grid.getVisibility() == View.GONE);
    }
}
