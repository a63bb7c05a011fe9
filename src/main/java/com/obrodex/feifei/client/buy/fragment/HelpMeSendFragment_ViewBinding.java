/*
 * Binds the views of a HelpMeSendFragment layout to that fragment's fields, and clears them again
 * later. The constructor fills each field from the inflated root view, and unbind nulls the same
 * fields. unbind succeeds once, and a repeated call throws.
 */
package com.obrodex.feifei.client.buy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class HelpMeSendFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind nulls it, which marks this binding as spent.
   */
  private HelpMeSendFragment target;

  /**
   * Call this on the UI thread with the fragment's inflated root. Every id below must resolve in
   * it.
   */
  @UiThread
  public HelpMeSendFragment_ViewBinding(HelpMeSendFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException with a message that
    // names the quoted field.
    target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview, "field 'recyleview'", RecyclerView.class);
    target.edtMyPhone = Utils.findRequiredViewAsType(source, R.id.edt_my_phone, "field 'edtMyPhone'", EditText.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvSendAddressOften = Utils.findRequiredViewAsType(source, R.id.tv_send_address_often, "field 'tvSendAddressOften'", TextView.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvBuyAddressOften = Utils.findRequiredViewAsType(source, R.id.tv_buy_address_often, "field 'tvBuyAddressOften'", TextView.class);
    target.edtWantBuy = Utils.findRequiredViewAsType(source, R.id.edt_want_buy, "field 'edtWantBuy'", EditText.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.llGoodsWeight = Utils.findRequiredViewAsType(source, R.id.ll_goods_weight, "field 'llGoodsWeight'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    // No tvHint fields are bound in this set, so HelpMeSendFragment's layout needs no hint views.
    target.etThirdPhone = Utils.findRequiredViewAsType(source, R.id.et_third_phone, "field 'etThirdPhone'", EditText.class);
    target.ivCanclePhone = Utils.findRequiredViewAsType(source, R.id.iv_cancle_phone, "field 'ivCanclePhone'", ImageView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeSendFragment target = this.target;
    // Guard that turns a double unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must stay in step with the constructor: each field bound there is nulled here.
    target.recyleview = null;
    target.edtMyPhone = null;
    target.tvSendAddress = null;
    target.tvSendAddressOften = null;
    target.tvBuyAddress = null;
    target.tvBuyAddressOften = null;
    target.edtWantBuy = null;
    target.tvBuyTime = null;
    target.llGoodsWeight = null;
    target.bottomSheet = null;
    target.tvMoney = null;
    target.btnPay = null;
    target.llBottom = null;
    target.tvGoodsWeight = null;
    target.etThirdPhone = null;
    target.ivCanclePhone = null;
    target.llPriceDetail = null;
    target.tvPreferential = null;
  }
}
