/*
 * modifyName takes no arguments; the view provides the int tmId and the new name, and modifyOk
 * signals success.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface ModifyNameContact {
    public interface View extends BaseView{
        int getTmId();

        String getName();

        void modifyOk();
    }

    public interface Presenter extends BasePresenter{
        void modifyName();

    }

}
