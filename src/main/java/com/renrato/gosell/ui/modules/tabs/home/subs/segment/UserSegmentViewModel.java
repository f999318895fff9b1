/*
 * Fetches a user's customer segments for a shop and applies their wholesale items to product
 * prices. getUserSegments keeps the response body in the segment field and posts it wrapped in a
 * MutableLiveDataEvent. updateWholeSalePriceAndDiscount reads that same field, so it changes
 * nothing until a successful response has arrived. Products are changed in place rather than
 * copied.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.segment;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SegmentCustomerModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleCampaignItem;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

public class UserSegmentViewModel extends BaseViewModel {
    public MutableLiveData<MutableLiveDataEvent<SegmentCustomerModel>> liveDataSegment = new MutableLiveData<>();
    private SegmentCustomerModel segment;

    public void getUserSegments(long shopId, long userId) {
        disposable.add(GoSellApi.getGoSellService().getUserSegments(shopId, userId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    // A failed response or an empty body posts nothing and keeps any earlier
                    // segment; errors only reach the debug log.
                    if (response.isSuccessful() && response.body() != null) {
                        segment = response.body();
                        liveDataSegment.postValue(new MutableLiveDataEvent<>(segment));
                    }
                }, throwable -> LogUtils.d(throwable.toString())));
    }

    /**
     * Gives each product the lowest wholesale price of the user's segments that is below its
     * selling price, and the share of its price that this saves. Does nothing before the segments
     * have arrived.
     */
    public void updateWholeSalePriceAndDiscount(List<GSProductModel> products) {
        if (segment == null || segment.wholesaleItems == null || products == null) {
            return;
        }
        for (GSProductModel product : products) {
            for (WholesaleCampaignItem item : segment.wholesaleItems) {
                // getSellingPrice becomes the wholesale price once one is set, so a later item
                // wins only if it is cheaper: newPrice 100 with items at 90, 95 and 80 takes 90,
                // skips 95 and ends at 80.
                if (item.itemId == product.id && item.price < product.getSellingPrice()) {
                    product.wholesalePrice = item.price;
                    // Measured against price, not newPrice: price 200 and wholesale 150 give
                    // round(5000 / 200) = 25.
                    product.discountPercent = (int) Math.round((product.price - item.price) * 100 / product.price);
                }
            }
        }
    }
}
