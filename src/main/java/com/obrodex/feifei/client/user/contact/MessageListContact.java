/*
 * getMsgList takes a page number, and the view manages refresh and load-more through setNewData,
 * setData, clearData and the two completion callbacks. updataMessage takes a message id and an
 * item position, and upDataSuccess takes an item position too. delMessage takes no id, while the
 * view exposes getMessageId.
 */
package com.obrodex.feifei.client.user.contact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.user.bean.MessageListBean;

import java.util.List;

public interface MessageListContact {
    public interface presenter extends BasePresenter {
        void getMsgList(int page);
        void updataMessage(int messageId,int item);

        void delMessage();

    }

    public interface view extends BaseView {
        void setData(List<MessageListBean.ListBean> list);

        void upDataSuccess(int item);

        void refreshComplete();

        void setNewData(List<MessageListBean.ListBean> list);

        void clearData();

        void loadMoreComplete();

        int getMessageId();

        void delMessageSuccess();

        String getTmId();
    }
}
