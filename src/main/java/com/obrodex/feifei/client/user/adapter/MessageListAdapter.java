/*
 * Binds messages to swipeable rows with title, content and formatted time, and styles read and
 * unread titles differently. Delete and open taps are reported through OnItemClick by layout
 * position. Neither tap handler checks the listener for null, so setOnItemClick must be called
 * before rows can be tapped.
 */
package com.obrodex.feifei.client.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.MessageListBean;
import com.obrodex.feifei.client.view.SwipeMenuLayout;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {

    /**
     * Used only to resolve the title colors.
     */
    private Context context;

    public MessageListAdapter(Context context) {
        super(R.layout.item_msg_list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageListBean.ListBean item) {
        LinearLayout llMessage = helper.getView(R.id.ll_message);
        TextView tvTitle = helper.getView(R.id.msg_title);
        tvTitle.setText(item.getTm_title());
        TextView tvContent = helper.getView(R.id.msg_content);
        tvContent.setText(item.getTm_content());
        // tm_addtime is formatted by TimeUtils.format before display.
        helper.setText(R.id.msg_time, TimeUtils.format(item.getTm_addtime()));
        // Status 2 gives a gray, normal-weight title; any other value gives black and bold. Both
        // branches set color and weight because recycled rows would otherwise keep the previous
        // row's style.
        if(item.getTm_status() == 2) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.textGray));
            tvTitle.getPaint().setFakeBoldText(false);
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.textBlack));
            tvTitle.getPaint().setFakeBoldText(true);
        }


        helper.getView(R.id.tv_delete).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The swipe menu is closed before the delete is reported, so the row is
                        // not left open.
                        SwipeMenuLayout swip =  helper.getView(R.id.swipmeuLayout);
                        swip.smoothClose();
                        // The layout position is read at tap time, so it matches the row's place
                        // when it was tapped.
                        onItemClick.onClickDel(helper.getLayoutPosition());
                    }
                }
        );

        llMessage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onItemClick(helper.getLayoutPosition());
                    }
                }
        );


    }

    public interface OnItemClick {
        void onClickDel(int position);

        void onItemClick(int position);
    }
    /**
     * Public, so it can be assigned directly as well as through setOnItemClick.
     */
    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
