/*
 * Binds the tab layout, pager and toolbar title of HelpMeSendOrGetActivity to its fields by id
 * through ButterKnife and nulls them in unbind. Each lookup throws if its id is missing or the
 * view has the wrong type.
 */
package com.obrodex.feifei.client.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class HelpMeSendOrGetActivity_ViewBinding implements Unbinder {
  private HelpMeSendOrGetActivity target;

  @UiThread
  public HelpMeSendOrGetActivity_ViewBinding(HelpMeSendOrGetActivity target) {
    // The activity's content view must be set before this runs, since lookups start from the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpMeSendOrGetActivity_ViewBinding(HelpMeSendOrGetActivity target, View source) {
    this.target = target;

    target.tlRepair = Utils.findRequiredViewAsType(source, R.id.tl_repair, "field 'tlRepair'", TabLayout.class);
    target.vpRepair = Utils.findRequiredViewAsType(source, R.id.vp_repair, "field 'vpRepair'", ViewPager.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMeSendOrGetActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRepair = null;
    target.vpRepair = null;
    target.toolBarTitle = null;
  }
}
