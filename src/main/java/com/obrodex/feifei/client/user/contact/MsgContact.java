/*
 * Pages messages by page number and deletes by String id. The view has no data setter, only clear
 * and completion callbacks plus getTm_Id.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface MsgContact {
    public interface Presenter extends BasePresenter {
        void getData(int page);

        void delete(String id);
    }

    public interface View extends BaseView {
        String getTm_Id();

        void loadMoreComplete();

        void refreshComplete();

        void clearData();
    }
}
