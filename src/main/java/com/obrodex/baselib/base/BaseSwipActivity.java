package com.obrodex.baselib.base;

/**
 * Base of the register and forgot-password screens. Their callers use only what
 * {@link BaseActivity} gives (context, presenter, loading dialog, title bar), so nothing is added.
 */
public abstract class BaseSwipActivity<P extends BasePresenter> extends BaseActivity<P> {
}
