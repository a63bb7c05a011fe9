/*
 * Lets the user pick a reason for cancelling an order and then confirm it. The reasons come from
 * the adapter, whose last row is a free-text option backed by an EditText in the list footer; the
 * chosen text is held in mReason until confirm. Confirming shows a dialog and then calls the
 * presenter, whose view callbacks open either the order list or a payment screen with the amount
 * passed in.
 */
package com.obrodex.feifei.client.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.adapter.ReasonAdapter;
import com.obrodex.feifei.client.order.contact.CancelOrderContact;
import com.obrodex.feifei.client.order.presenter.CancelOrderPresenter;
import com.obrodex.feifei.client.pay.SelectPayWayActivity;

/**
 * 取消订单
 * 原因
 */
public class CancelOrderActivity extends BaseActivity<CancelOrderContact.Presenter> implements CancelOrderContact.View {
    @BindView(R.id.reason_list)
    ListView reasonList;
    @BindView(R.id.bt_reason_no)
    Button btReasonNo;
    @BindView(R.id.bt_reason_yes)
    Button btReasonYes;
    private ReasonAdapter reasonAdapter;
    /**
     * Order id from the launching intent; -1 when the extra is absent, which getToId returns as
     * "-1".
     */
    private int toid;
    private String tsOvertimeMoney,mReason="";
    private  DialogUtils dialogUtils;
    private int orderType;
    /**
     * Index of the last reason row tapped; it starts at 0 and equals the adapter's last index only
     * when the free-text option was chosen.
     */
    private int poisitions;
    private long time;

    /**
     * Starts this screen with the order id, order type and a time value as extras, under the keys
     * initData reads back.
     */
    public static void intentCancelOrderActivity(Context context, int toId, int type,long time) {
        context.startActivity(new Intent(context, CancelOrderActivity.class)
                .putExtra("orderId", toId).putExtra("orderType", type).putExtra("time",time));
    }

    private EditText tvSupplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);
        initToolBar(true, "取消订单");
        initData();
        reasonAdapter = new ReasonAdapter();
        reasonList.setAdapter(reasonAdapter);
        View footerView = getLayoutInflater().inflate(R.layout.item_cancel_order_footer, reasonList, false);
        tvSupplement = (EditText) footerView.findViewById(R.id.tv_supplement);
        reasonAdapter.setOnClickListener(new ReasonAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, String reason) {
                poisitions=position;
                // The last adapter row is the free-text option: choosing it shows the supplement
                // field but leaves mReason unchanged, because the typed text is only read on
                // confirm. Any other row stores its own text and hides the field.
                if (position == reasonAdapter.getCount() - 1) {
                    tvSupplement.setVisibility(View.VISIBLE);
                } else {
                    mReason=reason;
                    tvSupplement.setVisibility(View.GONE);
                }
            }
        });
        reasonList.addFooterView(footerView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //超时赔偿金额
         tsOvertimeMoney = SharePreUtils.getString(context, "tsOvertimeMoney", "0");
         dialogUtils = new DialogUtils(this);
         toid = getIntent().getIntExtra("orderId", -1);
         orderType = getIntent().getIntExtra("orderType", -1);
        time = getIntent().getLongExtra("time", -1L);


    }




    @Override
    public CancelOrderContact.Presenter initPresenter() {
        return new CancelOrderPresenter(this);
    }

    @Override
    public String getToId() {
        return String.valueOf(toid);
    }

    @Override
    public String getTsOvertimeMoney() {
        return String.valueOf(tsOvertimeMoney);
    }

    @Override
    public String getCancleDesp() {
        return mReason;
    }

    @Override
    public void cancleMoney_OverTime(String money,String tmcpId) {
        // Type 4 opens the payment screen for an overtime charge and passes tmcpId along;
        // cancleMoney below uses type 5 and sends no tmcpId.
        Intent intent = new Intent(context, SelectPayWayActivity.class);
        intent.putExtra("money",money);
        intent.putExtra("tmcpId",tmcpId);
        intent.putExtra("type",4);
        startActivity(intent);
    }

    @OnClick({R.id.bt_reason_no, R.id.bt_reason_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_reason_no:
                finish();
                break;
            case R.id.bt_reason_yes://确定执行
                // With the free-text option chosen, the reason is whatever the footer field holds
                // at this moment, replacing any earlier pick.
                if (poisitions == reasonAdapter.getCount() - 1) {
                    mReason=tvSupplement.getText().toString();
                }
                // Stops here while mReason is still the initial empty string, for example when no
                // row was tapped or the typed text is empty.
                if (TextUtils.isEmpty(mReason)) {
                    ToastUtils.showShortToast("请选择或输入其它原因");
                    return;
                }

                //确定取消订单
                dialogUtils.showDialog("取消订单", "确定取消该订单？",  new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void rightClickListener(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed before the presenter call, and only the right
                        // button goes on to cancel the order.
                        presenter.cancelOrder();
                    }
                });
                break;
        }
    }

    @Override
    public void setData() {
        // Presenter callback that opens the order list; OrderActivity reloads in onResume, so the
        // list it shows is fetched again.
        startActivity(new Intent(context, OrderActivity.class));
    }

    public void cancleMoney(String money) {
        Intent intent = new Intent(context, SelectPayWayActivity.class);
        intent.putExtra("money",money);
        intent.putExtra("type",5);
        startActivity(intent);
    }
}
