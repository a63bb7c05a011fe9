/*
 * Binds bank cards to rows showing the bank name, the bank icon loaded with Glide and a masked
 * account number, and reports taps and long presses by position. A listener set through
 * setBackCardListener receives both. Without one, taps do nothing.
 */
package com.obrodex.feifei.client.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.ApiService;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.BankCardBean;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean.ListBean, BaseViewHolder> {
    private BankCardListener bankCardListener;
    public BankCardAdapter() {
        super(R.layout.item_bank_card);
    }

    @Override
    protected void convert(final BaseViewHolder helper,BankCardBean.ListBean item) {
        helper.setText(R.id.tv_bank_name,item.getBankName());
        String accout = item.getTmbi_account();
        // The icon URL is ApiService.IMAGE_URL followed by the item's icon path.
        Glide.with(mContext).load(ApiService.IMAGE_URL + item.getTwIcon()).into((ImageView) helper.getView(R.id.iv_bank));
        // Only the last four characters follow the fixed mask; the account "6222000012345678"
        // shows "*****************5678".
        helper.setText(R.id.tv_card_number,"*****************" + accout.substring(accout.length() - 4,accout.length()));
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // getAdapterPosition is read at tap time, not bind time, so the position reflects
                // any row moves since binding.
                if (bankCardListener != null)
                    bankCardListener.onDelete(helper.getAdapterPosition());
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankCardListener != null)
                    bankCardListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setBackCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    public interface BankCardListener{
        void onDelete(int position);

        void onItemClick(int position);
    }
}
