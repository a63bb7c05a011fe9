/*
 * Pairs view and presenter interfaces that add nothing to CommonView or CommonPresenter.
 */
package com.obrodex.feifei.client.buy.constact;

public interface HelpMeGetConstact {
    interface View extends CommonView {

    }

    interface Presenter extends CommonPresenter {

    }
}
