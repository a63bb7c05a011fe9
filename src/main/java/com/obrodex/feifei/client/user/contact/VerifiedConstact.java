/*
 * The view supplies name, card number, user data, type, request code and an image url. It gets a
 * separate success callback for each of three uploaded images, plus setFailedLayout. The
 * presenter's three methods take no arguments.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.UserDetailBean;

public interface VerifiedConstact {
    public interface VerifiedView extends BaseView{
        String getTmiName();

        String getCardNum();

        void commitSuccess();

        UserDetailBean.ListBean getUserData();

        int getType();

        int getRequestCode();

        String getImageUrl();

        void upLoadImageOneSuccss(String url);

        void upLoadImageTwoSuccss(String url);

        void upLoadImageThereSuccss(String url);

        void setFailedLayout();
    }

    public interface VerifiedPresenter extends BasePresenter{
        void confirm();

        void upDataPhoto();

        void setLayoutWithType();
    }
}
