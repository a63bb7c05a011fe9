/*
 * Registration form that collects a phone number, a password and its repeat, a verification code
 * and agreement to the user service terms, and exposes them to RegisterPresenter through getters.
 * The code button calls presenter.getVcode and the register button calls presenter.register. The
 * presenter drives the view back through setTime for the code countdown, btnRegisterCheck to
 * enable the register button, and nextStep to close the screen. The end of the agreement sentence
 * is a link that opens WebViewActivity.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseSwipActivity;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.RegisterContact;
import com.obrodex.feifei.client.user.presenter.RegisterPresenter;

public class RegisterActivity extends BaseSwipActivity<RegisterContact.Presenter> implements RegisterContact.View, View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.cb_license)
    CheckBox cbLicense;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolBar(true, "注册");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString agreement = new SpannableString("我已阅读并同意用户服务协议");
        agreement.setSpan(new ClickableSpan() {//用户点击该文字会触发
            @Override
            public void onClick(View widget) {
                Intent intentHelp = new Intent(RegisterActivity.this, WebViewActivity.class);
                // 用户服务协议
                intentHelp.putExtra("type", 128);
                intentHelp.putExtra("cataId", "28");
                startActivity(intentHelp);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.textYellow));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 7, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLicense.setText(agreement);
        btnRegister.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }
    /**
     * 倒计时时间
     * @param enable 按钮是否可点
     * @param time 显示倒计时文字
     */
    @Override
    public void setTime(boolean enable, String time) {
        // The button is yellow while it can be tapped and black while it is disabled; the text is
        // whatever the presenter passes in, such as the countdown.
        if (enable) {
            btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
        }
        btnGetCode.setEnabled(enable);
        btnGetCode.setText(time);
    }

    @Override
    public void nextStep() {
        // Closing this activity returns to the screen that opened it.
        finish();
    }

    @Override
    public String getPsdAgain() {
        return etPsdAgain.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                presenter.getVcode();
                break;
            case R.id.btn_register:
                presenter.register();
                break;
        }
    }

    @Override
    public void btnRegisterCheck(Boolean b) {
        // The presenter decides when registration may be submitted; this only applies its result
        // to the button.
        btnRegister.setEnabled(b);
    }

    @Override
    public RegisterContact.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getPsd() {
        return etPsd.getText().toString();
    }

    @Override
    public String getVcode() {
        return etCode.getText().toString();
    }

    @Override
    public boolean isAgree() {
        // Read by the presenter so it can check that the user has accepted the agreement.
        return cbLicense.isChecked();
    }
}
