/*
 * Wraps a loading value reference as a Function that passes each value to a call on the
 * reference's field and then returns that same value unchanged.
 */
package com.google.common.cache;

import com.google.common.base.Function;

public final class b implements Function {
    public final LocalCache.LoadingValueReference a;

    public b(LocalCache.LoadingValueReference loadingValueReference) {
        this.a = loadingValueReference;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        this.a.b.o(obj);
        return obj;
    }
}
