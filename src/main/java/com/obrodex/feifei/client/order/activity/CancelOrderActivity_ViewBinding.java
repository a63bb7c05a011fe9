/*
 * Binds CancelOrderActivity's views. The reason list is assigned directly, and each button is
 * found, cast to Button and given a debouncing listener that calls onViewClicked with the tapped
 * view. unbind clears the target and the fields, then removes both listeners. A second unbind
 * throws.
 */
package com.obrodex.feifei.client.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

/**
 * Assigns CancelOrderActivity's reason list and its two buttons, and sends both buttons' clicks to
 * onViewClicked(View), which tells them apart by id.
 */
public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View reasonNoView;
  private View reasonYesView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", ListView.class);
    // Found first as a plain View so the same reference can take the listener, while the cast copy
    // goes into the field.
    view = Utils.findRequiredView(source, R.id.bt_reason_no, "field 'btReasonNo' and method 'onViewClicked'");
    target.btReasonNo = Utils.castView(view, R.id.bt_reason_no, "field 'btReasonNo'", Button.class);
    reasonNoView = view;
    // Debouncing drops rapid repeat taps, so one tap cannot ask twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button, which is what onViewClicked tells the two apart by.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reason_yes, "field 'btReasonYes' and method 'onViewClicked'");
    target.btReasonYes = Utils.castView(view, R.id.bt_reason_yes, "field 'btReasonYes'", Button.class);
    reasonYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // The target is cleared first, so a second unbind fails here before it touches the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonList = null;
    target.btReasonNo = null;
    target.btReasonYes = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured as the final target.
    reasonNoView.setOnClickListener(null);
    reasonNoView = null;
    reasonYesView.setOnClickListener(null);
    reasonYesView = null;
  }
}
