/*
 * The view supplies phone, code, agreement state, openId and type. It hears back through setTime,
 * which takes a flag and text, and through loginSuccess.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface BindPhoneContact {
    public interface Presenter extends BasePresenter {
        void getVcode();

        void login();
    }

    public interface View extends BaseView {
        boolean isAgree();

        void loginSuccess();

        String getVcode();

        String getPhone();

        void setTime(boolean tag, String text);

        String getOpenId();

        String getType();
    }
}
