/*
 * Connects WithDrawSuccessActivity's four annotated view fields to views found by id and clears
 * them on unbind. The one-argument constructor searches the activity's decor view, and any missing
 * or mistyped id throws during binding. unbind clears target before nulling the fields, so calling
 * it twice throws "Bindings already cleared.".
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
  private WithDrawSuccessActivity target;

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // This tv_bank_num id also appears in the withdrawal screen's binding; each lookup searches
    // only its own activity's view tree.
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvMoney = null;
    target.btnComplete = null;
  }
}
