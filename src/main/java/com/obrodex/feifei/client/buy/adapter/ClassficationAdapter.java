/*
 * Shows goods categories, each with its name and an icon loaded by Glide. The first row is
 * special: its icon field is parsed as an integer resource id, and a bundled drawable is used if
 * that fails. Every other row loads its icon from ApiService.IMAGE_URL followed by the icon path,
 * with the launcher icon as a placeholder.
 */
package com.obrodex.feifei.client.buy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.ApiService;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;

public class ClassficationAdapter extends BaseQuickAdapter<GoodsClassficationBean.ListBean, BaseViewHolder> {

    private Context context;

    public ClassficationAdapter(Context context) {
        super(R.layout.item_goods_classfication);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsClassficationBean.ListBean item) {
        ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
        TextView tvClassfication = helper.getView(R.id.tv_classfication);
        tvClassfication.setText(item.getTacf_name());
        // Only position 0 carries a local resource id instead of a server path.
        if (helper.getAdapterPosition() == 0) {
            try {
                // Integer.valueOf throws on non-numeric text such as "abc", and the catch then
                // loads the bundled fallback image.
                Glide.with(context).load(Integer.valueOf(item.getTacf_icon())).placeholder(R.mipmap.ic_launcher).into(ivGoodImg);
            }catch (Exception e){
                Glide.with(context).load(R.drawable.ic_random_buy_1).placeholder(R.mipmap.ic_launcher).into(ivGoodImg);
            }
        }else{
            // The icon field is treated as a path relative to IMAGE_URL.
            Glide.with(context).load(ApiService.IMAGE_URL + item.getTacf_icon()).placeholder(R.mipmap.ic_launcher).into(ivGoodImg);
        }
    }
}
