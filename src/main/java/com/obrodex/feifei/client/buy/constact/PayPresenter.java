/*
 * Presenter that passes its view to BasePresenterImpl and implements the empty PayInterface,
 * adding no behaviour itself.
 */
package com.obrodex.feifei.client.buy.constact;

import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.BaseView;

public class PayPresenter extends BasePresenterImpl implements PayInterface {
    public PayPresenter(BaseView view, String toId) {
        super(view);
    }
}
