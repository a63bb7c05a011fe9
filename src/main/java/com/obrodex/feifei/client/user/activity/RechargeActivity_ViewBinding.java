/*
 * Looks up RechargeActivity's money text, amount field, list and recharge button in a view tree,
 * the window's decor view by default, and writes them into the activity's fields. unbind clears
 * the back-reference first, so a second call throws, and then nulls all four fields.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.feifei.client.R;

/**
 * Binds the four views of RechargeActivity. The amount field must be an AmountEditText in the
 * layout, or construction throws.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // The lookups run in order, and the first missing or mistyped view throws, leaving the fields
    // after it unset.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEditText'", AmountEditText.class);
    target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated call.
    this.target = null;

    target.tvMoney = null;
    target.amountEditText = null;
    target.recyleview = null;
    target.btnRecharge = null;
  }
}
