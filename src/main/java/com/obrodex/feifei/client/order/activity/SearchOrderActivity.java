/*
 * Screen that searches orders by keyword and shows the results in a pull-to-refresh list. Search
 * taps and reloads both go through startRefresh, whose callback asks the presenter for data using
 * the current text. The presenter answers through the OrderContact.View methods here, which
 * replace, append or clear the adapter's list and end the refresh or load-more animation. Tapping
 * a row opens the order details. Tapping the row's pay button records the order id and, for
 * statuses 4 and 5, calls confirmReceipt or evaluate. getToId and getMemberId expose the stored
 * order id and member id through the view interface.
 */
package com.obrodex.feifei.client.order.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.adapter.OrderAdapter;
import com.obrodex.feifei.client.order.bean.OrderBean;
import com.obrodex.feifei.client.order.contact.OrderContact;
import com.obrodex.feifei.client.order.presenter.OrderPresenter;
import com.obrodex.feifei.client.user.activity.ForgetPayPsdActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class SearchOrderActivity extends BaseActivity<OrderContact.Presenter> implements OrderContact.View {
    @BindView(R.id.rv_search_order)
    RecyclerView rvSearchOrder;
    @BindView(R.id.et_key_words)
    EditText etKeyWords;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    OrderAdapter adapter;
    /**
     * Id of the order in the last row reported through the adapter's click listener. It is set
     * before the button check and is 0 until the first such tap.
     */
    private int toId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // init, which uses tkRefresh and rvSearchOrder.
        ButterKnife.bind(this);
        init();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the text; the list keeps its results until the next search.
                etKeyWords.setText("");
            }
        });
    }

    @Override
    public OrderContact.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    private void init() {
        ProgressLayout headView = new ProgressLayout(context);
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.yellow),
                ContextCompat.getColor(context, R.color.Green));
        tkRefresh.setHeaderView(headView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The keyword text is read when the refresh fires, so a search uses whatever the
                // box holds at that moment. Refresh passes 103 and load-more passes 102; that code
                // is the only difference between the two requests.
                presenter.getData(103, etKeyWords.getText().toString());
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102, etKeyWords.getText().toString());
            }
        });
        adapter = new OrderAdapter();
        rvSearchOrder.setLayoutManager(new LinearLayoutManager(context));
        rvSearchOrder.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast relies on the list
                // holding only OrderBean.ListBean items, which is what setData and addData supply.
                OrderBean.ListBean listBean= (OrderBean.ListBean) adapter.getData().get(position);
                OrderDetailsActivity.intentOrderDetailsActivity(context,listBean.getTo_type(),listBean.getTo_status(),listBean.getTo_id());
            }
        });
        rvSearchOrder.setAdapter(adapter);
        adapter.setOnClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position, OrderBean.ListBean listBean) {
                toId = listBean.getTo_id();
                if (view.getId() != R.id.btn_pay) {
                    return; // a tap on the row itself opens the details through the listener above
                }
                // Only statuses 4 and 5 do anything here; other statuses ignore the tap. toId is
                // already set, ready for the presenter call that follows.
                if (listBean.getTo_status() == 4) {
                    presenter.confirmReceipt();
                } else if (listBean.getTo_status() == 5) {
                    presenter.evaluate();
                }
            }

        });
    }

    @Override
    public void setData(List<OrderBean.ListBean> data) {
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<OrderBean.ListBean> data) {
        adapter.addData(data);
    }

    @Override
    public void clearData() {
        // Passing null empties the list so results from the previous search do not linger.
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
        // After a successful action the list reloads through the same refresh path, so it shows
        // the orders' new state for the current keywords.
        tkRefresh.startRefresh();
    }

    @Override
    public void forgetPassword() {
        ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 2);
    }


    @Override
    public String getToId() {
        return String.valueOf(toId);
    }
    @Override
    public String getMemberId() {
        // -1 is passed as the fallback for when no value is stored under tmiId.
        return String.valueOf(SharePreUtils.getInt(context, "tmiId", -1));
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Starting the refresh layout triggers onRefresh above, which performs the actual query.
        tkRefresh.startRefresh();
    }
}
