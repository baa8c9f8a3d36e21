package com.welbebex.pharmacist.network;

import b.a.l;
import b.a.q;
import b.a.r;

/**
 * scheduler transformers
 */
public class SchedulerTransformers {

    private static final r transformer = new r() {
        @Override
        public q a(l upstream) {
            return upstream.subscribeOn(b.a.i.a_2.b())
                    .observeOn(b.a.a.b.a_2.a());
        }
    };

    public static <T> r<T, T> getTransformer() {
        return transformer;
    }
}
