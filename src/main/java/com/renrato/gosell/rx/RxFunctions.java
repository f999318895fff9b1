/*
 * Supplies a transformer that subscribes a Single on the IO scheduler and delivers its result on
 * the main thread.
 */
package com.renrato.gosell.rx;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFunctions {

    public static <T> SingleTransformer<T, T> applyIOSchedulersSingle() {
        // Apply it with compose.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
