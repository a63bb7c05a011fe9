/*
 * Runs a two-step flow on one layout, with ForgetPayPsdPresenter in charge. Step one shows the
 * phone and code fields. Once the presenter accepts the code it calls showNext, which swaps in the
 * password fields and relabels the confirm button; getBtnText exposes that label. The phone is
 * prefilled from stored preferences. The password fields are narrowed to six digits in code, since
 * the layout is shared.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.UserConstact;
import com.obrodex.feifei.client.user.presenter.ForgetPayPsdPresenter;

/**
 * Sets (type 1) or resets after a forgotten one (type 2) the 6-digit pay password: first a code
 * sent to the member's phone, then the new password twice. Same two steps and layout as the
 * forgotten login password.
 */
public class ForgetPayPsdActivity extends BaseActivity<ForgetPayPsdPresenter> implements UserConstact.ForgetPayPsdView, View.OnClickListener {

    private EditText etInputPhone;
    private EditText etVCode;
    private TextView btnGetVcode;
    private LinearLayout llStepOne;
    private EditText etInputPsd;
    private EditText etConfirmPsd;
    private LinearLayout llStepTwo;
    private Button btnConfirm;

    /** Opens the screen: type 1 sets a first pay password, type 2 resets a forgotten one. */
    public static void intentForgetPayPsdActivity(Context context, int type) {
        // Only the type extra is passed; onCreate treats 1 as setting and any other value as
        // resetting.
        context.startActivity(new Intent(context, ForgetPayPsdActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Any type other than 1 gets the reset title, and a missing extra counts as 1.
        initToolBar(true, getIntent().getIntExtra("type", 1) == 1 ? "设置支付密码" : "重置支付密码");
        etInputPhone = findViewById(R.id.et_input_phone);
        etVCode = findViewById(R.id.et_v_code);
        btnGetVcode = findViewById(R.id.btn_get_vcode);
        llStepOne = findViewById(R.id.ll_step_one);
        etInputPsd = findViewById(R.id.et_input_psd);
        etConfirmPsd = findViewById(R.id.et_confirm_psd);
        llStepTwo = findViewById(R.id.ll_step_two);
        btnConfirm = findViewById(R.id.btn_confirm);
        String phone = SharePreUtils.getString(context, "tmiMobile", "");
        // Skips both an empty value and the text "null", so neither appears in the phone field.
        if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            etInputPhone.setText(phone);
        }
        for (EditText editText : new EditText[]{etInputPsd, etConfirmPsd}) {
            // The number class with the password variation gives a digit keyboard and masked
            // input; the length filter stops typing at 6 characters, so typing 1234567 leaves
            // 123456.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            editText.setHint("请输入6位数字支付密码");
        }
        btnConfirm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
    }

    @Override
    public ForgetPayPsdPresenter initPresenter() {
        return new ForgetPayPsdPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                presenter.confirm();
                break;
            case R.id.btn_get_vcode:
                presenter.getVcode();
                break;
        }
    }

    @Override
    public String getBtnText() {
        return btnConfirm.getText().toString();
    }

    @Override
    public String getNewPsd() {
        return etInputPsd.getText().toString();
    }

    @Override
    public String getNewPsdAgain() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public String getPhone() {
        return etInputPhone.getText().toString();
    }

    /** The code matched: the password step replaces the code step. */
    @Override
    public void showNext() {
        llStepOne.setVisibility(View.GONE);
        llStepTwo.setVisibility(View.VISIBLE);
        // This new label is what getBtnText returns from now on.
        btnConfirm.setText("确定");
    }

    @Override
    public void showConfirm() {
        // Hands straight back to the presenter's confirmChangePsd; the view adds nothing between
        // the two calls.
        presenter.confirmChangePsd();
    }

    @Override
    public void changePsdSuccess() {
        ToastUtils.showShortToast("支付密码设置成功");
        finish();
    }

    @Override
    public String getVcode() {
        return etVCode.getText().toString();
    }

    @Override
    public void setGetCodeText(String text, boolean tag) {
        btnGetVcode.setText(text);
        // With tag false the code button is disabled; this pairs text and state like
        // BindPhoneActivity's setTime, with the arguments swapped.
        btnGetVcode.setEnabled(tag);
    }
}
