/*
 * Generic callback that delivers three typed values in one onResult call.
 */
package com.galdeto.newphotovideo.musiclens.interfaces;

public interface SingleCallback<T, V, P> {
    void onResult(T t, V v, P p);
}
