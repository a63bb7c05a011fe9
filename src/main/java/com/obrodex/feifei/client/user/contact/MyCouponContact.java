/*
 * getCouponData takes no arguments. setCouponData passes the coupon list and a separate int total.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.MyCouponBean;

import java.util.List;

public interface MyCouponContact {
    public interface Presenter extends BasePresenter {
        void getCouponData();
    }

    public interface View extends BaseView {
        String getTmId();
        void setCouponData(List<MyCouponBean.ListBean> list,int total);
    }
}
