/*
 * Drives three ways of logging in through LoginPresenter, which reads the account, password,
 * openId and login type back through the getters. A password login calls login directly. A QQ or
 * WeChat login first authorises on the platform via RxLogin, stores the returned uid and genre,
 * and asks the presenter to check binding. The unbound case arrives at checkSuccess, which opens
 * BindPhoneActivity for a result, and RESULT_OK from it also ends in loginSuccess.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.user.RxLogin;
import com.obrodex.feifei.client.user.bean.RxResult;
import com.obrodex.feifei.client.user.contact.UserConstact;
import com.obrodex.feifei.client.user.presenter.LoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

/**
 * Login with phone and password, or with QQ / WeChat: a bound third-party account logs in at once,
 * an unbound one goes to the bind-phone screen first. Registration and the forgotten password start
 * from here.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements UserConstact.LoginView, View.OnClickListener {
    /** The login kinds sent as genre: phone and password, QQ, WeChat. */
    private static final String GENRE_ACCOUNT = "1";
    private static final String GENRE_QQ = "2";
    private static final String GENRE_WEIXIN = "3";
    /**
     * Request code for the bind screen; onActivityResult accepts only this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_BIND_PHONE = 1;

    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_psd)
    EditText etLoginPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_remember_psd)
    CheckBox cbRememberPsd;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.btn_qq_login)
    TextView btnQqLogin;
    @BindView(R.id.btn_wx_login)
    TextView btnWxLogin;
    @BindView(R.id.ll_wx_login)
    LinearLayout mLlWxLogin;
    @BindView(R.id.ll_qq_login)
    LinearLayout mLlQqLogin;

    /**
     * loginType and openId together describe the last attempt; a password login resets the type
     * but leaves any earlier openId in place.
     */
    private String loginType = GENRE_ACCOUNT;
    private String openId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the @BindView fields find their views; before it they
        // are null.
        ButterKnife.bind(this);
        // The register label is built in code and added to the returned toolbar, placed at the end
        // by END gravity, with 20 px of right padding.
        Toolbar toolbar = initToolBar(true, "登录");
        TextView tvRegister = new TextView(context);
        tvRegister.setText("注册");
        tvRegister.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        tvRegister.setPadding(0, 0, 20, 0);
        tvRegister.setLayoutParams(layoutParams);
        toolbar.addView(tvRegister);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RegisterActivity.class));
            }
        });
        // The account and password stay stored after a logout; they are filled in only when the
        // user asked to be remembered.
        if (SharePreUtils.getBoolean(context, "rememberPsd", false)) {
            etLoginAccount.setText(SharePreUtils.getString(context, "tmLoginUser", ""));
            etLoginPsd.setText(SharePreUtils.getString(context, "tmLoginPass", ""));
            cbRememberPsd.setChecked(true);
        }
        btnLogin.setOnClickListener(this);
        tvForgetPsd.setOnClickListener(this);
        btnQqLogin.setOnClickListener(this);
        btnWxLogin.setOnClickListener(this);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Set before login so getLoginType reports "1" even after an earlier third-party
                // attempt.
                loginType = GENRE_ACCOUNT;
                presenter.login();
                break;
            case R.id.tv_forget_psd:
                startActivity(new Intent(context, RemberPsdActivity.class));
                break;
            case R.id.btn_qq_login:
                thirdLogin(SHARE_MEDIA.QQ, GENRE_QQ);
                break;
            case R.id.btn_wx_login:
                thirdLogin(SHARE_MEDIA.WEIXIN, GENRE_WEIXIN);
                break;
        }
    }

    /** Signs in on the platform, then asks the server whether its user id is bound; a failure or cancel is told. */
    private void thirdLogin(SHARE_MEDIA platform, final String genre) {
        RxLogin.create(this).doOauthVerify(UMShareAPI.get(this), platform).subscribe(new Consumer<RxResult>() {
            @Override
            public void accept(RxResult rxResult) throws Exception {
                // Any code other than 100 shows the message and stops, leaving openId and
                // loginType as they were.
                if (rxResult.getCode() != 100) {
                    ToastUtils.showShortToast(rxResult.getMessage());
                    return;
                }
                // The platform's uid becomes openId, and the genre is stored before the check so
                // checkSuccess can pass both to the bind screen.
                openId = rxResult.getMap().get("uid");
                loginType = genre;
                presenter.checkThirdBinding(genre);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the bind screen, leaves the user here and not
        // logged in.
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            loginSuccess();
        }
    }

    /** Back to the map screen, now logged in; the one already open is reused. */
    @Override
    public void loginSuccess() {
        // Saved for every kind of login, so a third-party login with the box unchecked also turns
        // off prefilling next time.
        SharePreUtils.putBoolean(context, "rememberPsd", isRememberPsd());
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and delivers
        // the intent to it instead of creating a new one.
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /** The third-party account is not bound yet: a phone is bound to it first. */
    @Override
    public void checkSuccess() {
        // Both extras are Strings, matching the getStringExtra reads in BindPhoneActivity.
        startActivityForResult(new Intent(context, BindPhoneActivity.class).putExtra("openId", openId).putExtra("type", loginType), REQUEST_BIND_PHONE);
    }

    @Override
    public boolean isRememberPsd() {
        return cbRememberPsd.isChecked();
    }

    @Override
    public String getAccount() {
        // Not trimmed; the presenter gets the raw text.
        return etLoginAccount.getText().toString();
    }

    @Override
    public String getPassword() {
        return etLoginPsd.getText().toString();
    }

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }
}
