/*
 * Connects NearbySearchActivity's view fields to views found under a given root, and routes clicks
 * on the radius label and the three radius buttons to onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. unbind then clears every field and
 * detaches the four click listeners, and may run only once per binding.
 */
package com.obrodex.feifei.client.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds the target and the four clickable views so unbind can undo what the constructor set.
 */
public class NearbySearchActivity_ViewBinding implements Unbinder {
  private NearbySearchActivity target;

  private View tvLocationView;

  private View rbLocation3View;

  private View rbLocation5View;

  private View rbLocation10View;

  @UiThread
  public NearbySearchActivity_ViewBinding(NearbySearchActivity target) {
    // Without an explicit root, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbySearchActivity_ViewBinding(NearbySearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rvNearbySearch = Utils.findRequiredViewAsType(source, R.id.rv_nearby_search, "field 'rvNearbySearch'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are split so the raw View can be kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener ignores clicks that arrive before a reset posted to the main thread
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_location_3, "field 'rbLocation3' and method 'onViewClicked'");
    target.rbLocation3 = Utils.castView(view, R.id.rb_location_3, "field 'rbLocation3'", RadioButton.class);
    rbLocation3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_location_5, "field 'rbLocation5' and method 'onViewClicked'");
    target.rbLocation5 = Utils.castView(view, R.id.rb_location_5, "field 'rbLocation5'", RadioButton.class);
    rbLocation5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_location_10, "field 'rbLocation10' and method 'onViewClicked'");
    target.rbLocation10 = Utils.castView(view, R.id.rb_location_10, "field 'rbLocation10'", RadioButton.class);
    rbLocation10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgLocationSelect = Utils.findRequiredViewAsType(source, R.id.rg_location_select, "field 'rgLocationSelect'", RadioGroup.class);
    target.ivDropDown = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'ivDropDown'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    // The field tv_edt_address_detail is bound to the edt_address_detail id; the search, confirm
    // and region views are only found here, and their click listeners are set in the activity's
    // initView.
    target.tv_edt_address_detail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'tv_edt_address_detail'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.edt_address_room = Utils.findRequiredViewAsType(source, R.id.edt_address_room, "field 'edt_address_room'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySearchActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rvNearbySearch = null;
    target.tkRefresh = null;
    target.tvKeyword = null;
    target.tvTotalNum = null;
    target.tvLocation = null;
    target.rbLocation3 = null;
    target.rbLocation5 = null;
    target.rbLocation10 = null;
    target.rgLocationSelect = null;
    target.ivDropDown = null;
    target.tvRegion = null;
    target.tv_edt_address_detail = null;
    target.tv_search = null;
    target.edt_address_room = null;
    target.tv_right = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    rbLocation3View.setOnClickListener(null);
    rbLocation3View = null;
    rbLocation5View.setOnClickListener(null);
    rbLocation5View = null;
    rbLocation10View.setOnClickListener(null);
    rbLocation10View = null;
  }
}
