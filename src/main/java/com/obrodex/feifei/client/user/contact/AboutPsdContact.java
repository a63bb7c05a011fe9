/*
 * Declares a forgotten-password pair and a change-password pair. Presenter methods take no
 * arguments, while the views expose getters for the entered values and callbacks such as
 * changePsdSuccess.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface AboutPsdContact {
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

    public interface ChangePsdView extends BaseView{
        String getOldPsd();
        String getNewPsd();
        String getNewPsdAgain();

        void changePsdSuccess();
    }

    public interface ChangePsdPresenter extends BasePresenter{
        void changePsd();
    }
}
