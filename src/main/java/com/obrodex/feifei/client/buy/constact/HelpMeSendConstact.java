/*
 * Pairs view and presenter interfaces that add nothing to CommonView or CommonPresenter.
 */
package com.obrodex.feifei.client.buy.constact;

public interface HelpMeSendConstact {
    interface View extends CommonView{

    }
    interface Presenter extends CommonPresenter{

    }
}
