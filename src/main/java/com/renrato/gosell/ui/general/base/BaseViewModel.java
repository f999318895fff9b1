/*
 * Gives view models one CompositeDisposable for their subscriptions, disposed when the ViewModel
 * is cleared, and exposes a loading flag as read-only LiveData.
 */
package com.renrato.gosell.ui.general.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
    protected final CompositeDisposable disposable = new CompositeDisposable();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void addToDisposable(Disposable d) {
        disposable.add(d);
    }

    public LiveData<Boolean> getLiveDataLoading() {
        return loading;
    }

    @Override
    protected void onCleared() {
        // clear disposes every held subscription but leaves the container usable.
        disposable.clear();
        super.onCleared();
    }
}
