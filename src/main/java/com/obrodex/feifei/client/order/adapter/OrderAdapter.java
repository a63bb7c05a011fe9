/*
 * Binds each order in a list to the item_order row. convert formats the creation time, turns the
 * numeric status and type into labels through setStatus and setType, shows or hides the action
 * button by status, and fills the phone and address rows in a layout chosen by type. Taps on the
 * action button and on the whole row both go to the single OnClickListener set through
 * setOnClickListener. That listener receives the tapped view, so the caller can tell the two
 * targets apart.
 */
package com.obrodex.feifei.client.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.bean.OrderBean;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.ListBean, BaseViewHolder> {
    /**
     * Single receiver for both tap targets; while it is null, taps do nothing.
     */
    private OnClickListener onClickListener;

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean.ListBean item) {
        helper.setText(R.id.tv_order_time, TimeUtils.yyyyMMddHHmm(item.getTo_addtime()));
        helper.setText(R.id.tv_status, setStatus(item.getTo_status()));
        helper.setText(R.id.tv_title, setType(item.getTo_type()));
        helper.setOnClickListener(R.id.btn_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows rows that moved since binding.
                    onClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            }
        });

        // Every branch sets the button's visibility, so a recycled row never keeps the button
        // state of the order it showed before. setGone with true makes the view visible, so only
        // statuses 4 and 5 show the button, each with its own text; status 1, for example, leaves
        // it gone.
        switch (item.getTo_status()) {
            case 4:
                helper.setText(R.id.btn_pay, "确认收货");
                helper.setGone(R.id.btn_pay, true);
                break;
            case 5:
                helper.setText(R.id.btn_pay, "评价");
                helper.setGone(R.id.btn_pay, true);
                break;
            default:
                helper.setGone(R.id.btn_pay, false);
                break;
        }

        // Types 1 and 2 put the second address in the upper address row and the first address in
        // the lower row, with the customer's own phone. Type 3 swaps the two addresses and shows
        // the third-party phone.
        switch (item.getTo_type()) {
            case 1://帮我买
                helper.setText(R.id.tv_order_phone, item.getTo_myself_phone());
                helper.setText(R.id.tv_hint_buy_address, "购买地址");
                // A null or empty second address id means no fixed purchase place, so a fixed text
                // takes the place of the address.
                if(TextUtils.isEmpty(item.getTo_address_second_id()))
                    helper.setText(R.id.tv_order_buy_address,"就近购买（不限制购买地）");
                else
                    helper.setText(R.id.tv_order_buy_address, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());

                // Each address is its three name parts followed by the address id string, joined
                // with no separator.
                helper.setText(R.id.tv_order_re_address, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());

                break;
            case 2://帮我取
                helper.setText(R.id.tv_order_phone, item.getTo_myself_phone());
                helper.setText(R.id.tv_hint_buy_address, "取货地址");
                helper.setText(R.id.tv_order_buy_address, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());
                helper.setText(R.id.tv_order_re_address, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());
                break;
            case 3://帮我送
                helper.setText(R.id.tv_order_phone, item.getTo_third_party_phone());
                helper.setText(R.id.tv_hint_buy_address, "发货地址");
                helper.setText(R.id.tv_order_buy_address, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());
                helper.setText(R.id.tv_order_re_address, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());

                break;
        }
    }


    /**
     * Any unmatched type, including 0 from an unset field, keeps the default label.
     */
    private String setType(int type) {
        String stringType = "未知";
        switch (type) {
            case 1:
                stringType = "帮我买";
                break;
            case 2:
                stringType = "帮我取";
                break;
            case 3:
                stringType = "帮我送";
                break;
        }
        return stringType;
    }

    /**
     * Maps codes 1 to 7 to labels; any other code, such as 0, keeps the default label.
     */
    private String setStatus(int status) {
        String stringStatus = "未知";

        switch (status) {
            case 1:
                stringStatus = "待支付";
                break;
            case 2:
                stringStatus = "待接单";
                break;
            case 3:
                stringStatus = "已接单";
                break;
            case 4:
                stringStatus = "待收货";
                break;
            case 5:
                stringStatus = "待评价";
                break;
            case 6:
                stringStatus = "已完成";
                break;
            case 7:
                stringStatus = "已取消";
                break;

        }
        return stringStatus;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(View v, int position, OrderBean.ListBean item);
    }
}
