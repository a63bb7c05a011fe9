/*
 * Shows the result of a withdrawal using the extras WithDrawActivity sends: the amount, the bank
 * name, and the card tail already prefixed with "尾号 ". The complete button only closes the screen.
 * initPresenter returns null, and nothing here calls a presenter.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.client.R;

/*
*  提现成功
* */
public class WithDrawSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_success);
        ButterKnife.bind(this);
        initToolBar(true,"提现详情");
        Intent intent = getIntent();

        String money = intent.getStringExtra("money");
        String bankName = intent.getStringExtra("bankName");
        String bankNum = intent.getStringExtra("bankNum");
        tvBankName.setText(bankName);
        // Shows the amount as typed, prefixed with "¥", for example "30" becomes "¥30"; a missing
        // extra would appear as "¥null".
        tvMoney.setText("¥" + money);
        tvBankNum.setText(bankNum);

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
