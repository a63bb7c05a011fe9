/*
 * Connects OrderDetailsActivity's view fields to views in its layout, and later releases them. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each view by resource id, checks its
 * type where a specific class is named, and assigns it directly to the matching activity field.
 * unbind reverses this by nulling each field it set, so the activity stops holding its views. A
 * binding can be unbound only once; a second call throws.
 */
package com.obrodex.feifei.client.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.azhong.ratingbar.RatingBar;
import com.obrodex.feifei.client.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. A null value marks the binding as already
   * released, which unbind checks before doing anything.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searching from the decor view covers the whole window, so any id in the activity's content
    // layout can be found once setContentView has run. Binding before that finds nothing, and the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the quoted field name goes
    // into that error message. The AsType variant also casts the view to the given class, so a
    // layout that swaps in another widget type fails here rather than later.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvHintBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_buy_time, "field 'tvHintBuyTime'", TextView.class);
    target.ivShoppingType = Utils.findRequiredViewAsType(source, R.id.iv_shopping_type, "field 'ivShoppingType'", ImageView.class);
    target.llReceivedOrder = Utils.findRequiredViewAsType(source, R.id.ll_received_order, "field 'llReceivedOrder'", LinearLayout.class);
    // Separator views like this one use the untyped lookup, which returns a plain View, so these
    // fields need no cast check.
    target.line1Received = Utils.findRequiredView(source, R.id.line_1_received, "field 'line1Received'");
    target.llSendTimeReceived = Utils.findRequiredViewAsType(source, R.id.ll_send_time_received, "field 'llSendTimeReceived'", LinearLayout.class);
    target.line2Received = Utils.findRequiredView(source, R.id.line_2_received, "field 'line2Received'");
    target.llArriveTimeReceived = Utils.findRequiredViewAsType(source, R.id.ll_arrive_time_received, "field 'llArriveTimeReceived'", LinearLayout.class);
    target.lineEvaluate = Utils.findRequiredView(source, R.id.line_evaluate, "field 'lineEvaluate'");
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.lineMyEvaluate = Utils.findRequiredView(source, R.id.line_my_evaluate, "field 'lineMyEvaluate'");
    target.llMyEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_my_evaluate, "field 'llMyEvaluate'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvWhereBuy = Utils.findRequiredViewAsType(source, R.id.tv_where_buy, "field 'tvWhereBuy'", TextView.class);
    target.tvSendWhere = Utils.findRequiredViewAsType(source, R.id.tv_send_where, "field 'tvSendWhere'", TextView.class);
    target.tvShoppingType = Utils.findRequiredViewAsType(source, R.id.tv_shopping_type, "field 'tvShoppingType'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tvAddress2'", TextView.class);
    target.tvShoppingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price, "field 'tvShoppingPrice'", TextView.class);
    target.tvShoppingDesp = Utils.findRequiredViewAsType(source, R.id.tv_shopping_desp, "field 'tvShoppingDesp'", TextView.class);
    target.tvShoppingNumber = Utils.findRequiredViewAsType(source, R.id.tv_shopping_number, "field 'tvShoppingNumber'", TextView.class);
    target.tvMyselfPhone = Utils.findRequiredViewAsType(source, R.id.tv_myself_phone, "field 'tvMyselfPhone'", TextView.class);
    target.tvThirdPhone = Utils.findRequiredViewAsType(source, R.id.tv_third_phone, "field 'tvThirdPhone'", TextView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvThirdPartyPhone = Utils.findRequiredViewAsType(source, R.id.tv_third_party_phone, "field 'tvThirdPartyPhone'", TextView.class);
    target.tvThirdCall = Utils.findRequiredViewAsType(source, R.id.tv_third_call, "field 'tvThirdCall'", TextView.class);
    target.tvThirdTime = Utils.findRequiredViewAsType(source, R.id.tv_third_time, "field 'tvThirdTime'", TextView.class);
    target.tvCancleType = Utils.findRequiredViewAsType(source, R.id.tv_cancle_type, "field 'tvCancleType'", TextView.class);
    target.tvCancleReason = Utils.findRequiredViewAsType(source, R.id.tv_cancle_reason, "field 'tvCancleReason'", TextView.class);
    target.clAddress1 = Utils.findRequiredViewAsType(source, R.id.cl_address_1, "field 'clAddress1'", ConstraintLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivLocation2 = Utils.findRequiredViewAsType(source, R.id.iv_location_2, "field 'ivLocation2'", ImageView.class);
    target.tvSendOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_send_order_time, "field 'tvSendOrderTime'", TextView.class);
    target.tvEstimateTime = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time, "field 'tvEstimateTime'", TextView.class);
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_received_time, "field 'tvReceivedTime'", TextView.class);
    // RatingBar here is the class from the com.azhong.ratingbar library, not the Android widget,
    // so the layout must use that same class for the cast to pass.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before nulling the views. A
    // repeated call therefore sees null and throws, rather than silently doing nothing.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor assigned, and nulling them drops the activity's
    // hold on its view tree. A field left out here would keep its view reachable after unbinding,
    // and code touching these fields afterwards gets null.
    target.btnPay = null;
    target.tvBuyTime = null;
    target.tvHintBuyTime = null;
    target.ivShoppingType = null;
    target.llReceivedOrder = null;
    target.line1Received = null;
    target.llSendTimeReceived = null;
    target.line2Received = null;
    target.llArriveTimeReceived = null;
    target.lineEvaluate = null;
    target.llEvaluate = null;
    target.lineMyEvaluate = null;
    target.llMyEvaluate = null;
    target.llCancel = null;
    target.tvWhereBuy = null;
    target.tvSendWhere = null;
    target.tvShoppingType = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvShoppingPrice = null;
    target.tvShoppingDesp = null;
    target.tvShoppingNumber = null;
    target.tvMyselfPhone = null;
    target.tvThirdPhone = null;
    target.tvShoppingName = null;
    target.tvThirdPartyPhone = null;
    target.tvThirdCall = null;
    target.tvThirdTime = null;
    target.tvCancleType = null;
    target.tvCancleReason = null;
    target.clAddress1 = null;
    target.line1 = null;
    target.ivLocation2 = null;
    target.tvSendOrderTime = null;
    target.tvEstimateTime = null;
    target.tvReceivedTime = null;
    target.ratingBar = null;
    target.ivMessage = null;
  }
}
