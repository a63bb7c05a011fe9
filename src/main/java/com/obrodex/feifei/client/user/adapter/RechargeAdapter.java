/*
 * Binds recharge amount options as single-choice tiles. Selection is stored on the beans. A tap
 * clears every item's selected flag, selects the tapped one, redraws all rows and reports its
 * amount as a string.
 */
package com.obrodex.feifei.client.user.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.RechargeMoneyBean;

public class RechargeAdapter extends BaseQuickAdapter<RechargeMoneyBean, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.item_recharge_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RechargeMoneyBean item) {
        // An amount of 0 hides the amount text and leaves only the hint; any other amount shows
        // it.
        if (item.getMoney() == 0)
            helper.setGone(R.id.tv_money,false);
        else
            helper.setGone(R.id.tv_money,true);
        // The text is set even when hidden, so a recycled row never shows a stale amount.
        helper.setText(R.id.tv_money, String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_hint, item.getText());
        // Both branches set background and both text colors because recycled rows would otherwise
        // keep the previous style.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.item,R.drawable.bg_stroke_yellow);
            helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.textYellow));
            helper.setTextColor(R.id.tv_hint,ContextCompat.getColor(mContext,R.color.textYellow));
        } else {
            helper.setBackgroundRes(R.id.item,R.drawable.bg_stroke_gray);
            helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.textBlack));
            helper.setTextColor(R.id.tv_hint,ContextCompat.getColor(mContext,R.color.textBlack));
        }
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item before selecting this one keeps at most one selected.
                for (RechargeMoneyBean dataBean : getData()) {
                    dataBean.setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
                // Without a listener, selection still changes on screen, but nothing is reported.
                if (onMoneyChangeListener != null)
                    onMoneyChangeListener.onChange(String.valueOf(item.getMoney()));
            }
        });
    }

    public OnMoneyChangeListener onMoneyChangeListener;

    public void setOnMoneyChangeListener(OnMoneyChangeListener onMoneyChangeListener) {
        this.onMoneyChangeListener = onMoneyChangeListener;
    }

    public interface OnMoneyChangeListener{
        void onChange(String money);

    }
}
