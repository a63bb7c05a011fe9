/*
 * Looks up the login screen's views by resource id and stores them into the activity's fields,
 * then nulls those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument form searches any root it is given. Each binding can be
 * unbound only once.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the window's decor view as the search root, so the activity must already have
    // set its content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup must succeed with the stated type. A missing id or a view of another type fails
    // here with an error that names the field from the quoted description.
    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    target.etLoginPsd = Utils.findRequiredViewAsType(source, R.id.et_login_psd, "field 'etLoginPsd'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.cbRememberPsd = Utils.findRequiredViewAsType(source, R.id.cb_remember_psd, "field 'cbRememberPsd'", CheckBox.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    target.btnQqLogin = Utils.findRequiredViewAsType(source, R.id.btn_qq_login, "field 'btnQqLogin'", TextView.class);
    target.btnWxLogin = Utils.findRequiredViewAsType(source, R.id.btn_wx_login, "field 'btnWxLogin'", TextView.class);
    target.mLlWxLogin = Utils.findRequiredViewAsType(source, R.id.ll_wx_login, "field 'mLlWxLogin'", LinearLayout.class);
    target.mLlQqLogin = Utils.findRequiredViewAsType(source, R.id.ll_qq_login, "field 'mLlQqLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and clearing target first makes the binding single-use: a second unbind finds null
    // and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAccount = null;
    target.etLoginPsd = null;
    target.btnLogin = null;
    target.cbRememberPsd = null;
    target.tvForgetPsd = null;
    target.btnQqLogin = null;
    target.btnWxLogin = null;
    target.mLlWxLogin = null;
    target.mLlQqLogin = null;
  }
}
