/*
 * getData pages addresses, and setData hands over three lists (common, home and company), each of
 * its own ReceiveAddressBean type. delete takes no arguments, while the view exposes getAddressIds
 * as one String.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;

import java.util.List;

public interface ReceiveAddressContact {
    interface Presenter extends BasePresenter {
        void getData(int page);

        void delete();
    }

    interface View extends BaseView {
        String getTmId();

        void loadMoreComplete();

        void refreshComplete();
        void clearData();

        void setData(List<ReceiveAddressBean.CommonlistBean> listCommon, List<ReceiveAddressBean.HomelistBean> listHome, List<ReceiveAddressBean.CompanylistBean> listCompany);

        String getAddressIds();
    }
}
