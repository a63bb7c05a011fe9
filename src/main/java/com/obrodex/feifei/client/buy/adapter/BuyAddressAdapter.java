/*
 * Lists saved receiving addresses with BaseQuickAdapter. Each row shows the address text and a
 * line made of the item's pname, cname and oname values, separated by spaces. Tapping a row
 * reports its position to the ReceiveAddressListener, if one has been set.
 */
package com.obrodex.feifei.client.buy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;

public class BuyAddressAdapter extends BaseQuickAdapter<ReceiveAddressBean.CommonlistBean, BaseViewHolder> {

    private ReceiveAddressListener receiveAddressListener;

    public BuyAddressAdapter() {
        super(R.layout.item_buy_address);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReceiveAddressBean.CommonlistBean item) {
        helper.setText(R.id.tv_address_name,item.getTma_address());
        helper.setText(R.id.tv_address,item.getPname()+" "+item.getCname()+" "+item.getOname());

        // The listener is set again on every bind because view holders are reused. The position is
        // read at click time, so it matches the row's current place.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is set, taps are ignored.
                if (receiveAddressListener!=null){
                    receiveAddressListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public void setReceiveAddressListener(ReceiveAddressListener receiveAddressListener) {
        this.receiveAddressListener = receiveAddressListener;
    }

    public interface ReceiveAddressListener{
        void onItemClick(int position);
    }
}
