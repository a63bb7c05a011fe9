/*
 * Connects WithDrawActivity's five annotated view fields, including the AmountEditText, to the
 * views with the matching ids and clears them on unbind. Lookup starts from the window's decor
 * view unless a source view is given. Each lookup throws when its id is missing or has the wrong
 * type. unbind clears target first, so a second call throws "Bindings already cleared.".
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.feifei.client.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvCanMoney = Utils.findRequiredViewAsType(source, R.id.tv_hint_cant_money, "field 'tvCanMoney'", TextView.class);
    target.tvWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    // The amount field must be an AmountEditText in the layout, or this typed lookup throws.
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", AmountEditText.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNum = null;
    target.tvCanMoney = null;
    target.tvWithdrawAll = null;
    target.etWithdrawMoney = null;
    target.btnWithdraw = null;
  }
}
