/*
 * Binds the views of HelpMeBuyActivity's layout to that activity's fields by id through
 * ButterKnife, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor searches any given root and writes each view found
 * straight into the target's fields. The binding holds the activity only until unbind, which may
 * run once.
 */
package com.obrodex.feifei.client.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.view.MyEditText;

public class HelpMeBuyActivity_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are live; unbind sets it to null to mark them cleared.
   */
  private HelpMeBuyActivity target;

  @UiThread
  public HelpMeBuyActivity_ViewBinding(HelpMeBuyActivity target) {
    // The decor view covers the whole window, so the content layout must already be set when this
    // runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpMeBuyActivity_ViewBinding(HelpMeBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llGoodsWeight = Utils.findRequiredViewAsType(source, R.id.ll_goods_weight, "field 'llGoodsWeight'", LinearLayout.class);
    target.tvSendAddressOften = Utils.findRequiredViewAsType(source, R.id.tv_send_address_often, "field 'tvSendAddressOften'", TextView.class);
    target.tvBuyAddressOften = Utils.findRequiredViewAsType(source, R.id.tv_buy_address_often, "field 'tvBuyAddressOften'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.edtMyPhone = Utils.findRequiredViewAsType(source, R.id.edt_my_phone, "field 'edtMyPhone'", EditText.class);
    target.edtWantBuy = Utils.findRequiredViewAsType(source, R.id.edt_want_buy, "field 'edtWantBuy'", EditText.class);
    // The layout must use the MyEditText subclass for this id, otherwise the type check fails.
    target.edtGoodsMoney = Utils.findRequiredViewAsType(source, R.id.edt_goods_money, "field 'edtGoodsMoney'", MyEditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.ivCancleAddress = Utils.findRequiredViewAsType(source, R.id.iv_cancle_address, "field 'ivCancleAddress'", ImageView.class);
    target.ivCanclePhone = Utils.findRequiredViewAsType(source, R.id.iv_cancle_phone, "field 'ivCanclePhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeBuyActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the activity.
    this.target = null;

    // Nulling each field removes the activity's references to its views; any later use of these
    // fields in the activity gets null.
    target.recyleview = null;
    target.btnPay = null;
    target.llBottom = null;
    target.llGoodsWeight = null;
    target.tvSendAddressOften = null;
    target.tvBuyAddressOften = null;
    target.tvSendAddress = null;
    target.tvBuyAddress = null;
    target.tvBuyTime = null;
    target.edtMyPhone = null;
    target.edtWantBuy = null;
    target.edtGoodsMoney = null;
    target.tvMoney = null;
    target.tvPreferential = null;
    target.tvGoodsWeight = null;
    target.llPriceDetail = null;
    target.ivCancleAddress = null;
    target.ivCanclePhone = null;
  }
}
