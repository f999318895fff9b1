/*
 * Builds a new PartnerOrderDataSource each time Paging asks for one, passing in the current
 * partner code and dates. It publishes each source through a LiveData so callers can observe that
 * source's network-state LiveData. The setters affect only sources created afterwards. A source
 * that already exists keeps its old filter until it is invalidated and create runs again.
 */
package com.renrato.gosell.ui.modules.partner.orders.data_source;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.renrato.gosell.ui.modules.partner.model.PartnerOrderModel;

import io.reactivex.disposables.CompositeDisposable;

public class PartnerOrderDataSourceFactory extends DataSource.Factory<Integer, PartnerOrderModel> {

    private MutableLiveData<PartnerOrderDataSource> partnerOrderDataSourceLiveData;
    private CompositeDisposable mCompositeDisposable;
    private String fromDate;
    private String toDate;
    private String partnerCode;

    public PartnerOrderDataSourceFactory(CompositeDisposable mCompositeDisposable) {
        this.partnerOrderDataSourceLiveData = new MutableLiveData<>();
        this.mCompositeDisposable = mCompositeDisposable;
    }

    @NonNull
    @Override
    public DataSource<Integer, PartnerOrderModel> create() {
        PartnerOrderDataSource partnerOrderDataSource = new PartnerOrderDataSource(mCompositeDisposable, partnerCode, fromDate, toDate);
        // postValue lets create run on a background thread.
        partnerOrderDataSourceLiveData.postValue(partnerOrderDataSource);
        return partnerOrderDataSource;
    }

    public MutableLiveData<PartnerOrderDataSource> getPartnerOrderDataSourceLiveData() {
        return partnerOrderDataSourceLiveData;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
}
