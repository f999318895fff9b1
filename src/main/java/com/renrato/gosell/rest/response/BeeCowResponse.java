package com.renrato.gosell.rest.response;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Hands a call's response to onData, and turns a failure into a RestError for onError.
 */
public abstract class BeeCowResponse<T> extends DisposableSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(new RestError(e));
    }

    public abstract void onData(T data);

    public abstract void onError(RestError error);
}
