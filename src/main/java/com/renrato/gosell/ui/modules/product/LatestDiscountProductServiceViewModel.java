/*
 * View model behind the latest-product, latest-service and discount-product lists. Each public
 * getter builds its own API call and passes it to loadPage, which posts loading states, the total
 * count and the products to three LiveData fields that the screen observes. Only one page request
 * is tracked at a time in pageRequest.
 */
package com.renrato.gosell.ui.modules.product;

import androidx.lifecycle.MutableLiveData;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseViewModel;
import com.renrato.gosell.ui.general.common.MutableLiveDataEvent;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Loads one page of latest products, latest services or discount products. A page that fails
 * posts null products. A new page request drops the one still running, so a refresh never gets
 * an older page's answer.
 */
public class LatestDiscountProductServiceViewModel extends BaseViewModel {
    public MutableLiveData<MutableLiveDataEvent<Boolean>> liveDataLoading = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<Long>> liveDataTotalItems = new MutableLiveData<>();
    public MutableLiveData<MutableLiveDataEvent<List<GSProductModel>>> liveDataProducts = new MutableLiveData<>();
    /**
     * The page request currently running, or the last one started; loadPage replaces it.
     */
    private Disposable pageRequest;

    public void getLatestProduct(long shopId, int page, int pageSize, String lang) {
        loadPage(GoSellApi.getGoSellService().getLatestProducts(shopId, page, pageSize, lang));
    }

    public void getLatestService(long shopId, int page, int pageSize, String lang) {
        loadPage(GoSellApi.getGoSellService().getLatestServices(shopId, page, pageSize, lang));
    }

    public void getDiscountProducts(long shopId, int page, int pageSize, String lang) {
        loadPage(GoSellApi.getGoSellService().getDiscountProducts(shopId, page, pageSize, lang));
    }

    private void loadPage(Single<Response<List<GSProductModel>>> request) {
        // Posted before the request starts, so the screen shows loading even when an earlier
        // request is being dropped.
        liveDataLoading.postValue(new MutableLiveDataEvent<>(true));
        if (pageRequest != null) {
            // Takes the earlier request out of the shared disposables before the new one is added
            // in its place.
            disposable.remove(pageRequest);
        }
        disposable.add(pageRequest = request.compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(response -> {
                    // The total item count comes from this response header, not from the body.
                    String totalCount = response.headers().get("X-Total-Count");
                    if (response.isSuccessful() && totalCount != null) {
                        // Posted only for a successful response that has the header; otherwise the
                        // last total stays as it was.
                        liveDataTotalItems.postValue(new MutableLiveDataEvent<>(Long.parseLong(totalCount)));
                    }
                    // An HTTP error status posts null products, the same as a network failure
                    // below.
                    liveDataProducts.postValue(new MutableLiveDataEvent<>(response.isSuccessful() ? response.body() : null));
                    // Loading ends after the products are posted, on both the success and the
                    // error path.
                    liveDataLoading.postValue(new MutableLiveDataEvent<>(false));
                }, throwable -> {
                    liveDataProducts.postValue(new MutableLiveDataEvent<>(null));
                    liveDataLoading.postValue(new MutableLiveDataEvent<>(false));
                }));
    }
}
