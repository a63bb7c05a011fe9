/*
 * Connects PriceDetailActivity's annotated fields to the views in its layout and routes the coupon
 * row's clicks to onViewClicked. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor looks up each id under the given root and fails if a view is
 * missing or has the wrong type. unbind clears every field and the click listener, and it may run
 * only once.
 */
package com.obrodex.feifei.client.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
    private PriceDetailActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the coupon row.
     */
    private View couponView;

    @UiThread
    public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
        // setContentView must already have run, or the lookups below find no views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceDetailActivity_ViewBinding(final PriceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        // Throws if the row is absent, and the description text names both the field and the
        // method in the error.
        view = Utils.findRequiredView(source, R.id.rl_Coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.rl_Coupon, "field 'llCoupon'", RelativeLayout.class);
        couponView = view;
        // Filters rapid repeated taps so that the coupon screen is not launched twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_dis_price, "field 'tvDisPrice'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_weight_price, "field 'tvWeightPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDetailActivity target = this.target;
        // A second unbind fails fast, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFinalPrice = null;
        target.tvDistance = null;
        target.tvPrice = null;
        target.tvDiscountPrice = null;
        target.llCoupon = null;
        target.tvDisPrice = null;
        target.tvWeight = null;
        target.tvWeightPrice = null;

        // Removing the listener stops later taps from calling into the unbound activity.
        couponView.setOnClickListener(null);
        couponView = null;
    }
}
