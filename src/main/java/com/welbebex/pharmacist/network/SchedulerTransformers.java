/*
 * Supplies one shared transformer that runs subscription work on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.welbebex.pharmacist.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * scheduler transformers
 */
public class SchedulerTransformers {

    private static final ObservableTransformer transformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * The raw shared instance is returned as any ObservableTransformer<T, T> through an unchecked
     * conversion. Callers apply it with compose() before subscribing.
     */
    public static <T> ObservableTransformer<T, T> getTransformer() {
        return transformer;
    }
}
