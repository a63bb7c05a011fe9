package com.obrodex.baselib.base;

/**
 * A screen's presenter. The base screens call {@link #detach()} when they are destroyed.
 */
public interface BasePresenter {

    void detach();
}
