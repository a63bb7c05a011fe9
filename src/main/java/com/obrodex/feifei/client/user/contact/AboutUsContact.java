/*
 * The presenter's getData takes no input, and the view receives the text through setData.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface AboutUsContact {

    public interface Presenter extends BasePresenter {
        void getData();
    }

    public interface View extends BaseView {
        void setData(String content);
    }
}
