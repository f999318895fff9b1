/*
 * Holds the paging setup for one partner's order list. The partner code and date range are stored
 * through setters, initData builds a data source factory and a LiveData of paged lists from them,
 * and refresh invalidates the current source so the paged list obtains a new one from the factory.
 * The load-state LiveData follow whichever source is current, and the CompositeDisposable handed
 * to the factory is disposed when the view model is cleared.
 */
package com.renrato.gosell.ui.modules.partner.orders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;
import com.renrato.gosell.ui.modules.partner.orders.data_source.PartnerOrderDataSource;
import com.renrato.gosell.ui.modules.partner.orders.data_source.PartnerOrderDataSourceFactory;

import io.reactivex.disposables.CompositeDisposable;

public class PartnerOrdersViewModel extends ViewModel {
    /**
     * Each page and the first load ask for 100 orders.
     */
    private static final int pageSize = 100;
    private CompositeDisposable disposable = new CompositeDisposable();
    private PartnerOrderDataSourceFactory partnerOrderDataSourceFactory;
    private LiveData<PagedList<PartnerOrderModel>> liveDataPartnerOrders;
    private String partnerCode;
    private String fromDate;
    private String toDate;

    public PartnerOrdersViewModel() {

    }
    /**
     * Must run after the three setters and before any getter below; until then the factory and the
     * list LiveData are null.
     */
    public void initData() {
        partnerOrderDataSourceFactory = new PartnerOrderDataSourceFactory(disposable);
        partnerOrderDataSourceFactory.setPartnerCode(partnerCode);
        partnerOrderDataSourceFactory.setFromDate(fromDate);
        partnerOrderDataSourceFactory.setToDate(toDate);
        // With placeholders disabled, the list holds only loaded orders and no null slots.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(1) // load the next page when the last item is reached
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(false)
                .build();

        liveDataPartnerOrders = new LivePagedListBuilder<>(partnerOrderDataSourceFactory, config).build();
    }
    public LiveData<PagedList<PartnerOrderModel>> getPartnerOrders() {
        return liveDataPartnerOrders;
    }
    public LiveData<NetworkState> getNetworkState() {
        // switchMap resubscribes whenever the factory publishes a new data source after an
        // invalidate, so observers keep getting states across refreshes; each call builds a new
        // LiveData, so call it once per observer.
        return Transformations.switchMap(partnerOrderDataSourceFactory.getPartnerOrderDataSourceLiveData(), PartnerOrderDataSource::getNetworkState);
    }

    public LiveData<NetworkState> getRefreshState() {
        return Transformations.switchMap(partnerOrderDataSourceFactory.getPartnerOrderDataSourceLiveData(), PartnerOrderDataSource::getInitialLoad);
    }

    public void refresh() {
        // Does nothing until the paged list has created its first data source.
        if (partnerOrderDataSourceFactory.getPartnerOrderDataSourceLiveData().getValue() != null) {
            // The current values are applied to the factory again before invalidating, so they are
            // in place when the replacement source is created.
            partnerOrderDataSourceFactory.setPartnerCode(partnerCode);
            partnerOrderDataSourceFactory.setFromDate(fromDate);
            partnerOrderDataSourceFactory.setToDate(toDate);
            partnerOrderDataSourceFactory.getPartnerOrderDataSourceLiveData().getValue().invalidate();
        }
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    protected void onCleared() {
        // Disposes the container handed to the factory, ending any subscriptions that were added
        // to it.
        disposable.dispose();
        disposable.clear();
        super.onCleared();
    }
}
