/*
 * Backs a single-choice list of eight fixed cancellation reasons, each row showing a checkbox and
 * its text. Tapping a row unchecks every entry and checks the tapped one. It then records that
 * text for getReason, tells the OnClickListener, and redraws the list so every checkbox matches
 * the stored state.
 */
package com.obrodex.feifei.client.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.bean.ReasonBean;

import java.util.ArrayList;
import java.util.List;

public class ReasonAdapter extends BaseAdapter {

    /**
     * Text of the last tapped reason; null until the first tap.
     */
    private String reason;

    @Override
    public int getCount() {
        return list.size();
    }

    public String getReason() {
        return reason;
    }

    /**
     * Field initializers run before the constructor body, so the list exists when the constructor
     * adds to it, even though it is declared after getCount.
     */
    private List<ReasonBean> list = new ArrayList<>();

    /**
     * Adds the entries in display order, all unchecked; nothing else adds or removes, so the count
     * stays eight.
     */
    public ReasonAdapter() {
        list.add(new ReasonBean("无跑男接单", false));
        list.add(new ReasonBean("跑男接单后不取货", false));
        list.add(new ReasonBean("跑男电车转载不下", false));
        list.add(new ReasonBean("暂时不需要配送", false));
        list.add(new ReasonBean("跑男服务态度恶劣", false));
        list.add(new ReasonBean("信息填写错误", false));
        list.add(new ReasonBean("跑男要求取消订单", false));
        list.add(new ReasonBean("其他原因", false));

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id because entries never change order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();
        // A new row is inflated on every call and convertView is not reused, so the checked state
        // always comes from the list rather than from a leftover view.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        CheckBox cbReason = (CheckBox) view.findViewById(R.id.cb_reason);
        TextView tvReason = (TextView) view.findViewById(R.id.tv_reason);
        cbReason.setChecked(list.get(position).isChecked());
        tvReason.setText(list.get(position).getReason());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: clear all, then check the tapped reason
                for (ReasonBean bean : list) {
                    bean.setChecked(false);

                }
                reason = list.get(position).getReason();
                list.get(position).setChecked(true);
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, list.get(position).getReason());
                }
                // Redraws every row so the previously checked box now shows as cleared.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position, String reason);
    }
}
