/*
 * Binds SearchOrderActivity's list, keyword box, refresh layout and search text view, and routes
 * taps on the search view to onViewClicked through a debouncing listener. The clicked view is also
 * kept in a field so unbind can detach its listener. unbind then nulls the activity's fields and
 * can run only once.
 */
package com.obrodex.feifei.client.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  /**
   * Kept apart from the activity's tvSearch field, which unbind nulls, so the listener can still
   * be removed afterwards.
   */
  private View tvSearchView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    target.rvSearchOrder = Utils.findRequiredViewAsType(source, R.id.rv_search_order, "field 'rvSearchOrder'", RecyclerView.class);
    target.etKeyWords = Utils.findRequiredViewAsType(source, R.id.et_key_words, "field 'etKeyWords'", EditText.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchOrder = null;
    target.etKeyWords = null;
    target.tkRefresh = null;
    target.tvSearch = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class that calls target.onViewClicked.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
