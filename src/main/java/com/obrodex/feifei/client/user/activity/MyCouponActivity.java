/*
 * Shows the user's coupons in a list. When opened with couponType 2, it also acts as a picker that
 * hands the tapped coupon back to its caller. The views are set up once in onCreate. Each onResume
 * then asks the presenter for coupon data, which comes back through setCouponData. The presenter
 * reads the user id back through getTmId.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.adapter.MyCouponAdapter;
import com.obrodex.feifei.client.user.bean.MyCouponBean;
import com.obrodex.feifei.client.user.contact.MyCouponContact;
import com.obrodex.feifei.client.user.presenter.MyCouponPresenter;

import java.util.List;

public class MyCouponActivity extends BaseActivity<MyCouponContact.Presenter> implements MyCouponContact.View {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    private MyCouponAdapter myCouponAdapter;
    private int couponType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        initToolBar(true, "我的优惠券");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCouponData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mItemId = item.getItemId();
        if (mItemId == R.id.menu_msg) {
            startActivity(new Intent(MyCouponActivity.this, MessageListActivity.class));
        }
        // The superclass result is returned for every item, including the message item handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    //初始化recycleview
    private void initRecyclerView() {
        //接收调用方传入的优惠券类型
        couponType = getIntent().getIntExtra("couponType", -1);
        // The adapter must exist before onResume, since setCouponData writes into it.
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        myCouponAdapter = new MyCouponAdapter();
        rvCoupon.setAdapter(myCouponAdapter);
        //couponType为2时，点击优惠券返回其金额和id
        if (couponType == 2) {
            // Only couponType 2 gets a listener from this activity; any other value, including the
            // -1 default when no extra is passed, leaves taps unhandled here.
            myCouponAdapter.setOnClickListener(new MyCouponAdapter.OnClickListener() {
                @Override
                public void onItemClick(int id, double money) {
                    // The caller gets result code 125 with couponPrice as a double and couponId as
                    // an int, and this screen then closes.
                    setResult(125, new Intent().putExtra("couponPrice", money).putExtra("couponId", id));
                    finish();
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cop_msg, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public MyCouponContact.Presenter initPresenter() {
        return new MyCouponPresenter(this);
    }

    @Override
    public String getTmId() {
        // A missing stored id becomes the string "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    @Override
    public void setCouponData(List<MyCouponBean.ListBean> listBeans, int count) {
        // setNewData replaces the list rather than appending, so each reload in onResume shows a
        // fresh list.
        myCouponAdapter.setNewData(listBeans);
    }


}
