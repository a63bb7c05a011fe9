/*
 * Covers photo, sex, age and address changes plus fetching user details. The modify methods take
 * their values as arguments. The age picker reuses BankListBean.ListBean entries, and
 * getUserInfoSuccess delivers a UserDetailBean.ListBean.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;

import java.util.List;

public interface ModifyPhotoContact {
    public interface Presenter extends BasePresenter {
        void requestPermission();

        void modifyPhoto(String url);

        void getUserInfo();

        void modifySex(int status);

        void getAgeList();

        void modifyAge(String ageName, int id);

        void modifyAddress(String cityId, String cityName);
    }

    public interface View extends BaseView {
        void selectedImage();

        String getTmId();

        void success();

        void getUserInfoSuccess(UserDetailBean.ListBean bean);

        void showAgeList(List<BankListBean.ListBean> beans, List<String> list);
    }
}
