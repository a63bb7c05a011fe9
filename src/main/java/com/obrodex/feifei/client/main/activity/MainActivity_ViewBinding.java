/*
 * Binds MainActivity's views. The one-argument constructor searches the window's decor view, and
 * the two-argument one assigns each required view to its field. unbind clears the target reference
 * and every bound field, so the activity stops holding the views. A binding can be unbound once; a
 * second call throws.
 */
package com.obrodex.feifei.client.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obrodex.feifei.client.R;

/**
 * Assigns MainActivity's map, drawer and bottom-panel views to its bound fields. The activity sets
 * its own click listeners, so nothing is wired here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the layout must already be set; otherwise the required lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if activity_main lacks the id or holds another view type.
    target.ivMapCenter = Utils.findRequiredViewAsType(source, R.id.iv_map_center, "field 'ivMapCenter'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this null check instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that, once unbound, the activity no longer points at the views,
    // including the MapView.
    target.ivMapCenter = null;
    target.drawerLayout = null;
    target.ivUser = null;
    target.ivMessage = null;
    target.tvCityName = null;
    target.ivLocation = null;
    target.mapView = null;
    target.flBottom = null;
    target.ivMsg = null;
    target.navigationView = null;
  }
}
