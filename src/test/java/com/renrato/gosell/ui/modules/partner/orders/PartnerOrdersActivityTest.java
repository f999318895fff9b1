package com.renrato.gosell.ui.modules.partner.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PartnerOrdersActivityTest {

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        StandIn.start();
    }

    private PartnerOrdersActivity open(String partnerCode, String fromDate, String toDate) {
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
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);

        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("900004", text(newest, R.id.tvOrderId));
        assertEquals("95,000đ", text(newest, R.id.tvTotalAmount));
        assertEquals("4,750đ", text(newest, R.id.tvCommission));
        assertEquals("25/11/2026 03:00", text(newest, R.id.tvOrderDate));
        assertEquals("Paid", text(newest, R.id.tvPaymentStatus));
        assertEquals("Rejected", text(newest, R.id.tvApprovalStatus));
        assertEquals("Cancelled", text(newest, R.id.tvDeliveryStatus));
        list.scrollToPosition(3);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(3) != null);
        View oldest = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("900001", text(oldest, R.id.tvOrderId));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPartnerOrdersContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlNoOrders).getVisibility());
    }
}
