/*
 * LoginView supplies account, password, remember flag, openId and login type. login reports
 * through loginSuccess. The forget-password and forget-pay-password pairs have identical members
 * but remain separate types.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface UserConstact {
    interface LoginPresenter extends BasePresenter {
        void login();

        /**
         * Checks whether the view's openId is bound for the login kind genre; the view learns the
         * result through checkSuccess.
         */
        void checkThirdBinding(String genre);
    }

    interface LoginView extends BaseView {
        void loginSuccess();

        void checkSuccess();

        boolean isRememberPsd();

        String getAccount();

        String getPassword();

        String getOpenId();

        String getLoginType();
    }

    /**
     * Same members as AboutPsdContact.ForgetPsdView, but a distinct type, so implementing one does
     * not satisfy the other.
     */
    public interface ForgetPsdView extends BaseView {
        String getBtnText();


        String getNewPsd();

        String getNewPsdAgain();

        String getPhone();

        void showNext();

        void showConfirm();

        void changePsdSuccess();

        String getVcode();

        void setGetCodeText(String text, boolean tag);
    }

    public interface ForgetPsdPresenter extends BasePresenter {
        void getVcode();

        void confirm();

        void confirmChangePsd();


    }

    /**
     * Its signatures match ForgetPsdView, so one class could implement both interfaces.
     */
    interface ForgetPayPsdView extends BaseView{
        String getBtnText();

        String getNewPsd();

        String getNewPsdAgain();

        String getPhone();

        void showNext();

        void showConfirm();

        void changePsdSuccess();

        String getVcode();

        void setGetCodeText(String text, boolean tag);
    }

    interface ForgetPayPsdPresenter extends BasePresenter{

        void getVcode();

        void confirm();

        void confirmChangePsd();
    }
}
