/*
 * Shows the price breakdown of a delivery order and lets the user change the coupon applied to it.
 * A caller starts it through intentPriceDetailActivity with request code 124 and passes the
 * freight, distance, coupon amount, goods payment, weight fee and weight as extras. onCreate binds
 * the views, and initView copies those extras into fields and fills the rows. Tapping the coupon
 * row opens MyCouponActivity with request code 125. onActivityResult then recomputes the payable
 * total from the chosen coupon and returns it to the caller through setResult. The coupon
 * deduction is capped at the freight, so it never eats into the goods payment.
 */
package com.obrodex.feifei.client.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.activity.MyCouponActivity;
import com.obrodex.feifei.client.user.activity.WebViewActivity;

/**
 * @function 价格明细
 */

public class PriceDetailActivity extends BaseActivity {


    /**
     * Shows freight plus goods payment minus the capped coupon deduction held in couponPriceIng.
     */
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_dis_price)
    TextView tvDisPrice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_price)
    TextView tvWeightPrice;
    /**
     * The whole coupon row is clickable, and its click runs onViewClicked.
     */
    @BindView(R.id.rl_Coupon)
    RelativeLayout llCoupon;
    //运费
    private double price;
    //实际优惠金额
    private double couponPriceIng;
    //优惠金额
    private double couponPrice;
    //重量费用
    private double weightPrice;
    //重量
    private String weight;
    //优惠券id
    private int couponId;
    //货款
    private double goodsPrice;
    //距离
    private double distance;
    //购买类型
    private int type;


    /**
     * @param activity    发起页面
     * @param price      运费
     * @param distance   距离
     * @param couponType 优惠价格
     * @param couponId   优惠券id
     * @param buyType    购买类型
     * @param goodsPrice 货款金额
     * @param weightPrice 重量费用
     * @param weight      重量
     */
    public static void intentPriceDetailActivity(Activity activity, double price, double distance, double couponType, int couponId, int buyType, double goodsPrice, double weightPrice, String weight) {
        // The coupon amount travels under the key couponType and the buy type under buytype.
        // initView reads exactly these keys, so renaming one side quietly yields the defaults. The
        // caller gets the result under request code 124, which is also the result code set by
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, PriceDetailActivity.class)
                .putExtra("price", price)
                .putExtra("distance", distance)
                .putExtra("couponType", couponType)
                .putExtra("buytype", buyType)
                .putExtra("goodsprice", goodsPrice)
                .putExtra("couponId", couponId)
                .putExtra("weightPrice", weightPrice)
                .putExtra("weight",weight), 124);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail2);
        // Binding must come before initView, because initView writes straight into the bound
        // TextViews, which are null until then.
        ButterKnife.bind(this);
        initView();
        Toolbar toolbar = initToolBar(true, "价格明细");
        TextView textView = new TextView(context);
        textView.setText("计价标准");
        textView.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        // RIGHT keeps the added label at the far end of the toolbar, after the title set by
        // initToolBar.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        textView.setPadding(0, 0, 20, 0);
        textView.setLayoutParams(layoutParams);
        toolbar.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pricing-standard page, passing the type and cataId extras unchanged
                // for WebViewActivity to interpret.
                Intent intentAbout = new Intent(context, WebViewActivity.class);
                intentAbout.putExtra("type", 124);
                intentAbout.putExtra("cataId", "32");
                startActivity(intentAbout);
            }
        });
    }

    /**
     * Missing extras fall back to 0.0 for amounts and to -1 for couponId and type.
     */
    private void initView() {
        weightPrice = getIntent().getDoubleExtra("weightPrice", 0.0);
        weight = getIntent().getStringExtra("weight");
        price = getIntent().getDoubleExtra("price", 0.0);
        distance = getIntent().getDoubleExtra("distance", 0.0);
        couponPrice = getIntent().getDoubleExtra("couponType", 0.0);
        goodsPrice = getIntent().getDoubleExtra("goodsprice", 0.0);
        couponId = getIntent().getIntExtra("couponId", -1);
        type = getIntent().getIntExtra("buytype", -1);
        //运费减去重量费
        tvPrice.setText(priceUtils(price - weightPrice));
        //优惠金额
        tvDiscountPrice.setText("-" + couponPrice);
        // The deduction may not exceed the freight, while the discount row above still prints the
        // raw coupon amount. For example, freight 8, coupon 10 and goods 50 give couponPriceIng 8,
        // a total of 50.00 and a displayed discount of -10.0.
        if (couponPrice > price) {
            couponPriceIng = price;
        } else {
            couponPriceIng = couponPrice;
        }
        //运费+货款-优惠金额
        tvFinalPrice.setText(priceUtils(price + goodsPrice - couponPriceIng));
        // Uses Java's default double text, so 3.5 shows as 3.5公里.
        tvDistance.setText(distance + "公里");
        tvDisPrice.setText(priceUtils(goodsPrice));
        tvWeight.setText("(" + weight + ")");
        tvWeightPrice.setText(priceUtils(weightPrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 125, so a cancelled or unrelated result leaves the current coupon and
        // total unchanged.
        if (requestCode == 125 && resultCode == 125) {
            couponId = data.getIntExtra("couponId", -1);
            couponPrice = data.getDoubleExtra("couponPrice", 0.0);
            tvDiscountPrice.setText("-" + couponPrice);
            if (couponPrice > price) {
                couponPriceIng = price;
            } else {
                couponPriceIng = couponPrice;
            }
            // Same capped formula as initView, with a currency sign added in front.
            tvFinalPrice.setText("￥" + String.format("%.2f", price + goodsPrice - couponPriceIng));
            // Returns result code 124 with the raw coupon amount, its id and the capped deduction
            // under couponPriceing. A result is set only after a coupon has been picked here.
            setResult(124, new Intent().putExtra("couponPrice", couponPrice).putExtra("couponId", couponId).putExtra("couponPriceing", couponPriceIng));
        }
    }


    @OnClick(R.id.rl_Coupon)
    public void onViewClicked() {
        // The chosen coupon comes back in onActivityResult under request code 125.
        startActivityForResult(new Intent(context, MyCouponActivity.class).putExtra("couponType", 2), 125);
    }

    /**
     * 金额格式化
     */
    private String priceUtils(double price) {
        // Rounds to two decimals in the default locale, for example 7.5 becomes 7.50; some locales
        // print a comma as the separator.
        return String.format("%.2f", price);
    }

    /**
     * 金额转字符串，负数返回"0"
     */
    private String setPrice(double value) {
        // Negative amounts become "0", and others use default double text, for example -3.2 gives
        // "0" and 4.5 gives "4.5".
        if (value < 0) {
            return "0";
        } else {
            return value + "";
        }
    }
}
