/*
 * Loads a partner's orders for one shop and date range from the REST service, one page at a time,
 * for the Paging library. loadInitial asks for page 0 and reports its progress on mInitialLoad.
 * loadAfter asks for the page held in its key, reports on mNetworkState, and hands back page + 1
 * as the next key. Both requests are added to the CompositeDisposable passed in, so its owner can
 * dispose of pending calls. The partner code and dates are fixed at construction, and loadBefore
 * is empty, so paging only moves forward.
 */
package com.renrato.gosell.ui.modules.partner.orders.data_source;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrdersInfoModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class PartnerOrderDataSource extends PageKeyedDataSource<Integer, PartnerOrderModel> {

    /**
     * Reflects pages after the first; observers reach it through getNetworkState.
     */
    private MutableLiveData<NetworkState> mNetworkState = new MutableLiveData<>();
    /**
     * Reflects only the first page, so a screen can show a full-page spinner or error separately
     * from the load-more state.
     */
    private MutableLiveData<NetworkState> mInitialLoad = new MutableLiveData<>();

    private CompositeDisposable mCompositeDisposable;
    private String partnerCode;
    private String fromDate;
    private String toDate;

    public PartnerOrderDataSource(CompositeDisposable mCompositeDisposable, String partnerCode,String fromDate, String toDate) {
        this.mCompositeDisposable = mCompositeDisposable;
        this.partnerCode = partnerCode;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PartnerOrderModel> callback) {
        // postValue is used because it can be called from any thread, not only the main thread.
        mInitialLoad.postValue(NetworkState.LOADING);

        // The shop id is read from the app theme config on every request; offset 0 is the first
        // page.
        mCompositeDisposable.add(GoSellApi.getGoSellService().getPartnerOrders(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                partnerCode,
                fromDate,
                toDate,
                0,
                params.requestedLoadSize
        ).subscribe(partnerOrdersInfoModelResponse -> {
            if (partnerOrdersInfoModelResponse.isSuccessful()) {
                if (partnerOrdersInfoModelResponse.body() != null) {
                    PartnerOrdersInfoModel partnerOrdersInfo = partnerOrdersInfoModelResponse.body();
                    // A missing or empty list is posted as an error, yet the callback below still
                    // runs and delivers zero rows.
                    if (partnerOrdersInfo.getOrders() == null || partnerOrdersInfo.getOrders().size() == 0) {
                        mInitialLoad.postValue(NetworkState.error("Get no item"));
                    } else {
                        mInitialLoad.postValue(NetworkState.LOADED);
                    }
                    // A page shorter than the requested size is the last one, and a null next key
                    // stops loadAfter. For example, asking for 20 and getting 12 ends paging. A
                    // missing list ends it with no rows.
                    if (partnerOrdersInfo.getOrders() == null) {
                        callback.onResult(new ArrayList<>(), null, null);
                    } else if (partnerOrdersInfo.getOrders().size() < params.requestedLoadSize) {
                        callback.onResult(partnerOrdersInfo.getOrders(), null, null);
                    } else {
                        // Key 1 makes the first loadAfter request page 1.
                        callback.onResult(partnerOrdersInfo.getOrders(), null, 1);
                    }
                } else {
                    // A successful status with no body posts the error body's text, or an empty
                    // string when there is none.
                    ResponseBody errorBody = partnerOrdersInfoModelResponse.errorBody();
                    mInitialLoad.postValue(NetworkState.error(errorBody != null ? errorBody.string() : ""));
                }
            } else {
                // A non-success status posts the same message as an empty result.
                mInitialLoad.postValue(NetworkState.error("Get no item"));
            }
        }, throwable -> {
            // Network or parsing failures post the throwable's message.
            NetworkState networkState = NetworkState.error(throwable.getMessage());
            mInitialLoad.postValue(networkState);
        }));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PartnerOrderModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PartnerOrderModel> callback) {
        // The key is the page index returned by the previous load. For example, the first
        // loadAfter gets 1 and passes 2 on as the next key.
        int page = params.key;
        mNetworkState.postValue(NetworkState.LOADING);
        mCompositeDisposable.add(GoSellApi.getGoSellService().getPartnerOrders(
                GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(),
                partnerCode,
                fromDate,
                toDate,
                page,
                params.requestedLoadSize
        ).subscribe(partnerOrdersInfoModelResponse -> {
            // A failed answer or one without orders posts the same message as an empty first page.
            if (!partnerOrdersInfoModelResponse.isSuccessful() || partnerOrdersInfoModelResponse.body() == null
                    || partnerOrdersInfoModelResponse.body().getOrders() == null) {
                mNetworkState.postValue(NetworkState.error("Get no item"));
                return;
            }
            mNetworkState.postValue(NetworkState.LOADED);
            // The next key is page + 1 no matter how many orders came back.
            callback.onResult(partnerOrdersInfoModelResponse.body().getOrders(), page + 1);
        }, throwable -> {
            mNetworkState.postValue(NetworkState.error(throwable.getMessage()));
        }));
    }

    public MutableLiveData<NetworkState> getNetworkState() {
        return mNetworkState;
    }

    public MutableLiveData<NetworkState> getInitialLoad() {
        return mInitialLoad;
    }
}
