/*
 * Methods form an old-number group (getOldCode, verify, verifyOk) and a new-number group
 * (getNewCode, bind, bindOk). setGetCodeText is shared by both groups.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface ModifyPhoneContact {
    public interface Presenter extends BasePresenter {
        void getOldCode();

        void getNewCode();

        void verify();

        void bind();
    }

    public interface View extends BaseView {
        String getOldPhone();

        String getTmId();

        void setGetCodeText(String text, boolean tag);

        String getInputOldCode();

        void verifyOk();

        String getNewPhone();

        String getInputNewCode();

        void bindOk();
    }
}
