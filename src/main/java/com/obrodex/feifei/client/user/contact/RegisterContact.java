/*
 * The view supplies phone, the password twice, the code and agreement state. It gets nextStep,
 * setTime and btnRegisterCheck callbacks.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface RegisterContact {
    interface Presenter extends BasePresenter {
        void getVcode();

        void register();
    }

    interface View extends BaseView {
        void nextStep();

        String getPhone();

        String getPsd();

        String getPsdAgain();

        boolean isAgree();

        void setTime(boolean tag, String text);

        String getVcode();

        /**
         * flag is a boxed Boolean, so null can be passed.
         */
        void btnRegisterCheck(Boolean flag);

    }

}
