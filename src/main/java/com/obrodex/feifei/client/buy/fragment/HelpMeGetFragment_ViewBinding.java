/*
 * Binds the views of a HelpMeGetFragment layout to that fragment's fields, and clears them again
 * later. The constructor looks up each id in the inflated root view and stores the typed view on
 * the target. unbind drops the target and nulls the same fields. unbind succeeds once, and a
 * second call throws.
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

public class HelpMeGetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private HelpMeGetFragment target;

  /**
   * Runs on the UI thread. source is the inflated root searched for every id, so each id below
   * must exist in that layout under the stated class.
   */
  @UiThread
  public HelpMeGetFragment_ViewBinding(HelpMeGetFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, and the quoted field text goes into the message. A layout change that drops or
    // retypes a view therefore fails here and names the field.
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
    // The four hint text views are bound in this binding only, not in the send fragment's binding,
    // so this layout must contain them.
    target.tvHintSend = Utils.findRequiredViewAsType(source, R.id.tv_hint_send, "field 'tvHintSend'", TextView.class);
    target.tvHintGet = Utils.findRequiredViewAsType(source, R.id.tv_hint_get, "field 'tvHintGet'", TextView.class);
    target.tvHintBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_buy_time, "field 'tvHintBuyTime'", TextView.class);
    target.tvHintWantBuy = Utils.findRequiredViewAsType(source, R.id.tv_hint_want_buy, "field 'tvHintWantBuy'", TextView.class);
    target.etThirdPhone = Utils.findRequiredViewAsType(source, R.id.et_third_phone, "field 'etThirdPhone'", EditText.class);
    target.ivCanclePhone = Utils.findRequiredViewAsType(source, R.id.iv_cancle_phone, "field 'ivCanclePhone'", ImageView.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeGetFragment target = this.target;
    // A repeated unbind fails fast with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so the nulling below goes through the local copy.
    this.target = null;

    // Nulls exactly the set of fields bound in the constructor. A field added there must be added
    // here too.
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
    target.tvHintSend = null;
    target.tvHintGet = null;
    target.tvHintBuyTime = null;
    target.tvHintWantBuy = null;
    target.etThirdPhone = null;
    target.ivCanclePhone = null;
    target.llPriceDetail = null;
    target.tvPreferential = null;
  }
}
