/*
 * A version check reports an AppVersionBean.InfoBean to the view through needUpdata. A web-page
 * pair loads content by catalogue id into showWebContent and sets the toolbar title.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.AppVersionBean;

public interface SystemSettingContact {


    interface presenter extends BasePresenter {

        void checkVersion();

    }

    interface view extends BaseView {

        void needUpdata(AppVersionBean.InfoBean bean);
    }

    /**
     * A nested interface of this contract, distinct from Android's WebView class.
     */
    interface WebView extends BaseView {
        void setToolBar(String title);

        int getType();

        void showWebContent(String s);
    }

    interface WebPresenter extends BasePresenter {
        /**
         * The catalogue id is passed in, while getType on the view picks the layout.
         */
        void getData(String cataId);
        void setLayOut();
    }
}
