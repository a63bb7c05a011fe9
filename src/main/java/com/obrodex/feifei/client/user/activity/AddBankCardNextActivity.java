/*
 * Second step of adding a bank card: shows the card number handed over by AddBankCardActivity and
 * collects the person, bank name, address, card number, phone, et_sfz and verification code fields
 * for the presenter. The presenter drives the flow. The code link calls getVCode and the submit
 * button calls submit. The presenter reads input through the getters, updates the code link
 * through setGetCodeText and closes the screen through submitOk.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.AddBankCardContact;
import com.obrodex.feifei.client.user.presenter.AddBankCardPresenter;

public class AddBankCardNextActivity extends BaseActivity<AddBankCardContact.Presenter> implements View.OnClickListener, AddBankCardContact.View {
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.edt_person)
    EditText edtPerson;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_address)
    EditText edtBankAddress;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds -1 when the starting intent has no twId extra.
     */
    private int twId;
    private String mBankNum;

    @BindView(R.id.et_sfz)
    EditText et_sfz;
    private String tmiCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_next);
        ButterKnife.bind(this);
        initToolBar(true,"添加银行卡");
        // Read after ButterKnife.bind so that tvBankNum exists. getBankNum later reads the number
        // back from this label, not from the intent.
        mBankNum = getIntent().getStringExtra("bankNum");
        tvBankNum.setText(mBankNum);
        twId = getIntent().getIntExtra("twId", -1);
        initListener();

        // A stored value other than empty or the literal text "null" is filled into et_sfz and
        // locked, so getTmiCardNum returns it; otherwise the field stays editable.
        tmiCardNum = SharePreUtils.getString(context, "tmiCardNum", "");
        if (!TextUtils.isEmpty(tmiCardNum)&&!tmiCardNum.equals("null")) {
            et_sfz.setText(tmiCardNum);
            et_sfz.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                presenter.getVCode();
                break;
            case R.id.btn_submit:
                presenter.submit();
                break;
        }
    }

    private void initListener() {
        tvGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public AddBankCardContact.Presenter initPresenter() {
        return new AddBankCardPresenter(this);
    }

    @Override
    public void submitOk() {
        // Closing returns to whatever screen lies below, since AddBankCardActivity finished itself
        // when it opened this one.
        finish();
    }

    @Override
    public void setGetCodeText(String text, boolean isEnabled) {
        tvGetCode.setText(text);
        tvGetCode.setEnabled(isEnabled);
    }

    @Override
    public int getBankId() {
        return twId;
    }

    @Override
    public String getTmiCardNum() {
        // Reads the field whether or not onCreate locked it.
        return et_sfz.getText().toString();
    }

    @Override
    public String getBankNum() {
        return tvBankNum.getText().toString();
    }

    @Override
    public String getPerson() {
        return edtPerson.getText().toString();
    }

    @Override
    public String getBankName() {
        return edtBankName.getText().toString();
    }

    @Override
    public String getBankAddress() {
        return edtBankAddress.getText().toString();
    }

    @Override
    public String getCardNum() {
        return edtCardNum.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return edtPhoneNum.getText().toString();
    }

    @Override
    public String getVCode() {
        return edtCode.getText().toString();
    }
}
