/*
 * Shows the member's orders in a pull-to-refresh list and lets the user act on them. Pulling down
 * and loading more both call the presenter's getData, and the presenter answers through the view
 * methods at the end: setData and clearData replace the list, addData appends, and the two
 * complete methods stop the layout's indicators. The list reloads on each resume, on each new
 * intent and after success(). A button tap on a row first stores that row's id in toId, so getToId
 * can hand it back during the confirmReceipt or evaluate call.
 */
package com.obrodex.feifei.client.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.adapter.OrderAdapter;
import com.obrodex.feifei.client.order.bean.OrderBean;
import com.obrodex.feifei.client.order.contact.OrderContact;
import com.obrodex.feifei.client.order.presenter.OrderPresenter;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.client.user.activity.MessageListActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 订单管理列表界面
 */
public class OrderActivity extends BaseActivity<OrderContact.Presenter> implements OrderContact.View {
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    private OrderAdapter adapter;
    /**
     * Id of the order whose action button was last tapped; it stays 0 until one is.
     */
    private int toId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initToolBar(true, "订单管理");
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Delivering a new intent to this activity reloads the list the same way a pull-down does.
        tkRefresh.startRefresh();
    }

    private void init() {
        //设置刷新头部颜色
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.yellow),
                ContextCompat.getColor(context, R.color.Green));
        tkRefresh.setHeaderView(headerView);

        //设置刷新、加载更多监听
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh and load-more differ only in the first argument given to getData; the
                // second is empty in both.
                presenter.getData(103, "");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102, "");
            }
        });

        //初始化Adapter和RecyclerView;
        adapter = new OrderAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(context));
        rvOrder.setAdapter(adapter);

        adapter.setOnClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position, OrderBean.ListBean bean) {
                switch (view.getId()) {
                    case R.id.btn_pay:
                        // Set before calling the presenter, so getToId already returns this row's
                        // id while that call runs.
                        toId = bean.getTo_id();
                        // Status 4 confirms receipt and status 5 starts an evaluation; for any
                        // other status the pay button does nothing.
                        if (bean.getTo_status() == 4) {
                            presenter.confirmReceipt();
                        } else if (bean.getTo_status() == 5) {

                            presenter.evaluate();//评价订单
                        }
                        break;
                    default:
                        // Any other clicked view in the row opens the order details with its type,
                        // status and id.
                        OrderDetailsActivity.intentOrderDetailsActivity(context, bean.getTo_type(), bean.getTo_status(), bean.getTo_id());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load happens here, and every return to
        // this screen reloads the list.
        tkRefresh.startRefresh();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_msg://消息列表
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.menu_search://搜索订单
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public OrderContact.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public String getMemberId() {
        // Member id from shared preferences as text; "-1" when none is stored.
        return String.valueOf(SharePreUtils.getInt(context, "tmiId", -1));
    }

    @Override
    public void setData(List<OrderBean.ListBean> listBeen) {
        adapter.setNewData(listBeen);
    }

    @Override
    public void addData(List<OrderBean.ListBean> listBeen) {
        adapter.addData(listBeen);
    }

    @Override
    public void clearData() {
        adapter.setNewData(null);
    }

    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }

    @Override
    public void success() {
        // Reloads the list through the same refresh path as a pull-down.
        tkRefresh.startRefresh();
    }

    //忘记支付密码
    @Override
    public void forgetPassword() {
        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 2);
    }

    @Override
    public String getToId() {
        return String.valueOf(toId);
    }


}
