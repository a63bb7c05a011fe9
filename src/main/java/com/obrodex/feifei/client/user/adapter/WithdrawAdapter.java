/*
 * Fills each row of a money-record list from a WithdrawBean.ListBean. The record's type string
 * picks the row title, the amount's sign and the amount's colour, and formatMoney renders each
 * shown amount with two decimals. Only refused withdrawals make the reason view visible; tapping
 * it calls showDialog, which shows the record's description in a dialog. The Context given to the
 * constructor is kept for that dialog, while colours are read through the mContext inherited from
 * BaseQuickAdapter.
 */
package com.obrodex.feifei.client.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.WithdrawBean;

import java.text.DecimalFormat;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ListBean, BaseViewHolder> {

    /**
     * Used only to build the reason dialog; the row layout itself comes from the resource id
     * passed to super in the constructor.
     */
    private final Context context;

    public WithdrawAdapter(Context context) {
        super(R.layout.item_withdraw);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawBean.ListBean item) {
        helper.setText(R.id.tv_time, item.getAddTime());
        // Hides the reason view first because RecyclerView rows are reused, so a row that earlier
        // showed a refusal must not keep the view; only the refused-withdrawal branch turns it
        // back on.
        helper.setGone(R.id.tv_reason, false);
        if (item.getType().equals("1")) {
            // Withdrawal rows: status 2 (refused) shows the amount green with no sign; status 1
            // (paid) and any other status (awaiting review) show it red with a leading minus, so
            // an amount of 50 becomes "-50.00".
            if (item.getTtmStatus() == 2) {
                helper.setText(R.id.tv_title, "提现拒绝");
                helper.setText(R.id.tv_money, formatMoney(item.getTtmMoney()));
                helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.green));
                helper.setGone(R.id.tv_reason, true);
            } else if (item.getTtmStatus() == 1) {
                helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.textRed));
                helper.setText(R.id.tv_money, "-" + formatMoney(item.getTtmMoney()));
                helper.setText(R.id.tv_title, "提现成功");
            } else {
                helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.textRed));
                helper.setText(R.id.tv_money, "-" + formatMoney(item.getTtmMoney()));
                helper.setText(R.id.tv_title, "提现待审核");
            }
        }
        else if (item.getType().equals("2")){
            // Recharge rows take their title from tmmhType 1 or 2, and the amount is shown
            // unsigned in a fixed green parsed from the hex string.
            if (item.getTmmhType() == 1){
                helper.setText(R.id.tv_title,"会员充值");
            }else if (item.getTmmhType() == 2) {
                helper.setText(R.id.tv_title,"后台充值");
            }
            helper.setText(R.id.tv_money,formatMoney(item.getTmmhAmount()));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#33CC00"));
        }
        else if(item.getType().equals("4")){
            helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.green));
            // Cancelled-order rows show the order total in green with no sign, and Double.valueOf
            // turns the stored value into the double that formatMoney takes.
            helper.setText(R.id.tv_money,formatMoney(Double.valueOf(item.getToTotalPrice())));
            helper.setText(R.id.tv_title,"取消订单");
        }

        else if(item.getType().equals("5")){
            helper.setTextColor(R.id.tv_money,
                    ContextCompat.getColor(mContext, R.color.textRed));
            helper.setText(R.id.tv_money,"-"+formatMoney(Double.valueOf(item.getTarUse())));
            helper.setText(R.id.tv_title,"平台消费");
        }


        // The listener is attached on every row but can only be tapped where the reason view is
        // visible, which is the refused-withdrawal case.
        helper.getView(R.id.tv_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item.getTtmDesp());
            }
        });
    }

    /**
     * Rounds to two decimal places with the pattern "0.00", which also pads and keeps a leading
     * zero: 12.5 gives "12.50", 0.3 gives "0.30" and 3.456 gives "3.46". The decimal separator
     * follows the default locale.
     */
    public static String formatMoney(double price) {
        String s;
        if (!String.valueOf(price).equals("")) {
            DecimalFormat df = new DecimalFormat("0.00");
            s = df.format(price);
        } else {
            s = "0.00";
        }
        return s;
    }

    /**
     * Puts the given text into dialog_normal_content of the dialog_withdraw layout; both buttons
     * only dismiss the dialog, so it serves purely to display the reason.
     */
    private void showDialog(String reason) {
        DialogUtils dialogUtils = new DialogUtils(context, R.layout.dialog_withdraw);
        TextView hint = dialogUtils.getView().findViewById(R.id.dialog_normal_content);
        hint.setText(reason);
        dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }
}
