/*
 * Gathers the old password and the new one typed twice, and lets ChangePsdPresenter read them
 * through the three getters when confirm is tapped. Any checking of the entries is left to the
 * presenter. On success the presenter calls changePsdSuccess, which updates the remembered
 * password and closes the screen.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.AboutPsdContact;
import com.obrodex.feifei.client.user.presenter.ChangePsdPresenter;

/**
 * Changes the login password: the old one and the new one twice.
 */
public class ChangePsdActivity extends BaseActivity<ChangePsdPresenter> implements AboutPsdContact.ChangePsdView {

    private EditText etOldPsd;
    private EditText etNewPsd;
    private EditText etNewPsdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        initToolBar(true, "修改密码");
        etOldPsd = findViewById(R.id.et_old_psd);
        etNewPsd = findViewById(R.id.et_new_psd);
        etNewPsdAgain = findViewById(R.id.et_new_psd_again);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePsd();
            }
        });
    }

    @Override
    public ChangePsdPresenter initPresenter() {
        return new ChangePsdPresenter(this);
    }

    @Override
    public String getOldPsd() {
        // The entries are not trimmed, so leading or trailing spaces count as part of the
        // password.
        return etOldPsd.getText().toString();
    }

    @Override
    public String getNewPsd() {
        return etNewPsd.getText().toString();
    }

    @Override
    public String getNewPsdAgain() {
        return etNewPsdAgain.getText().toString();
    }

    /** The stored login password (filled in at login for a user who asked to be remembered) follows the change. */
    @Override
    public void changePsdSuccess() {
        if (SharePreUtils.getBoolean(context, "rememberPsd", false)) {
            // getNewPsd re-reads the field, which still holds the text that was sent; when
            // remembering is off, the stored value is left untouched.
            SharePreUtils.putString(context, "tmLoginPass", getNewPsd());
        }
        ToastUtils.showShortToast("修改密码成功");
        finish();
    }
}
