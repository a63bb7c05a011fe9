package com.obrodex.baselib.base;

/**
 * What every presenter may call on its view: the shared loading dialog.
 */
public interface BaseView {

    void showLoadingDialog(String msg);

    /** Safe to call from any thread and when nothing is shown. */
    void dismissLoadingDialog();
}
