/*
 * Binds coupons to rows with name, amount and validity end date. On a tap it passes the coupon id
 * and amount to the registered OnClickListener, if one is set.
 */
package com.obrodex.feifei.client.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.MyCouponBean;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean.ListBean,BaseViewHolder> {

    public MyCouponAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCouponBean.ListBean item) {
        helper.setText(R.id.tv_coupon_desp,item.getTcou_name());
        // String.valueOf on the amount; a double amount of 5 shows as "5.0".
        helper.setText(R.id.tv_coupon_money,String.valueOf(item.getTcou_money()));
        helper.setText(R.id.tv_coupon_time,"●有效期至" + item.getTcouValidityEnddate());
        // item is captured per bind, so a tap reports the coupon shown in that row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                    onClickListener.onItemClick(item.getTmc_id(),item.getTcou_money());
            }
        });
    }

    public OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onItemClick(int couponId,double couponMoney);
    }
}
