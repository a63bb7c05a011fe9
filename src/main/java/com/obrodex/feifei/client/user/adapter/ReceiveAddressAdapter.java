/*
 * Binds saved addresses to rows and switches between a plain view and an edit mode with check
 * boxes. setEdit flips isEdit and redraws every row. The check state lives on the bean items. In
 * edit mode a tap flips the item's flag before the listener is called, so the listener sees the
 * new state.
 */
package com.obrodex.feifei.client.user.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ReceiveAddressBean.CommonlistBean, BaseViewHolder> {

    private boolean isEdit;

    public ReceiveAddressAdapter() {
        super(R.layout.item_receive_address);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Each call flips the mode; two calls return to the starting mode.
     */
    public void setEdit() {
        this.isEdit = !isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiveAddressBean.CommonlistBean item) {
        helper.setText(R.id.tv_address_name, item.getTma_address());
        // Province, city and area names joined with single spaces, matching the address string the
        // area picker returns.
        helper.setText(R.id.tv_address, item.getPname() + " " + item.getCname() + " " + item.getOname());
        helper.setText(R.id.tv_phone, item.getTma_phone());

        // Both branches set both views' visibility because recycled rows would otherwise keep the
        // previous mode.
        if (isEdit) {
            helper.setVisible(R.id.cb_address,true);
            helper.setVisible(R.id.iv_address,false);
            CheckBox checkBox = helper.getView(R.id.cb_address);
            // The check box is set from the bean on each bind, because a recycled view's own
            // checked state may belong to another item.
            checkBox.setChecked(item.isCheck());
        } else {
            helper.setVisible(R.id.cb_address,false);
            helper.setVisible(R.id.iv_address,true);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a tap does nothing, not even toggle the check in edit mode.
                if (receiveAddressListener != null) {
                    if (isEdit) {
                        item.setCheck(!item.isCheck());
                        notifyDataSetChanged();
                    }
                    receiveAddressListener.onItemClick(item);
                }
            }
        });



    }

    private ReceiveAddressListener receiveAddressListener;

    public void setReceiveAddressListener(ReceiveAddressListener receiveAddressListener) {
        this.receiveAddressListener = receiveAddressListener;
    }

    public interface ReceiveAddressListener{
        void onItemClick(ReceiveAddressBean.CommonlistBean item);
    }
}
