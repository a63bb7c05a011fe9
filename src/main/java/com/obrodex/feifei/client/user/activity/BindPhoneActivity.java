/*
 * Collects a phone number, a verification code and agreement to the terms, and hands the work to
 * BindPhonePresenter. The presenter reads these back through the getters, together with the openId
 * and type from the starting intent. It updates the code button through setTime and calls
 * loginSuccess when done, which closes the screen with RESULT_OK.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.BindPhoneContact;
import com.obrodex.feifei.client.user.presenter.BindPhonePresenter;

/**
 * Binds a phone to a QQ / WeChat account that is not bound yet, and logs in with it. Started by
 * the login screen with the platform's user id ("openId") and the login kind ("type"); answers
 * RESULT_OK once logged in.
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContact.View, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initToolBar(true, "绑定手机");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        cbAgree = findViewById(R.id.cb_agree);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_license).setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                presenter.getVcode();
                break;
            case R.id.tv_license:
                // 用户服务协议
                startActivity(new Intent(context, WebViewActivity.class).putExtra("type", 128).putExtra("cataId", "28"));
                break;
            case R.id.btn_bind:
                presenter.login();
                break;
        }
    }

    @Override
    public boolean isAgree() {
        // Only reports the checkbox; onClick sends btn_bind to the presenter without checking it
        // here.
        return cbAgree.isChecked();
    }

    @Override
    public void loginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getVcode() {
        return etCode.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public void setTime(boolean tag, String text) {
        // With tag false the button is disabled, so a tap sends no new code request; text replaces
        // the button label.
        tvGetCode.setEnabled(tag);
        tvGetCode.setText(text);
    }

    @Override
    public String getOpenId() {
        // Both extras are read afresh on each call and are null if the starting intent did not set
        // them.
        return getIntent().getStringExtra("openId");
    }

    @Override
    public String getType() {
        return getIntent().getStringExtra("type");
    }
}
