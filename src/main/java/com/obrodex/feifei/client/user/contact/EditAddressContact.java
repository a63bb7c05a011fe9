/*
 * One view serves both add and edit. Every field, including the default flag, comes back as a
 * String.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface EditAddressContact {
    interface View extends BaseView {
        String getAddressId();

        String getTel();

        String getName();

        String getCityId();

        String getProId();

        String getRegionId();

        String getAddress();

        /**
         * Returns a String rather than a boolean, so callers compare text, not true or false.
         */
        String isDefault();

        void success();

        String getType();

        String getTmId();
    }

    interface Presenter extends BasePresenter {
        void add();

        void edit();
    }
}
