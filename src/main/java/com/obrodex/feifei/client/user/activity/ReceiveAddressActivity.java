/*
 * Shows the user's delivery addresses: a header with one home and one company address, and a list
 * of common addresses below it, all filled by the presenter through setData. The presenter is
 * asked for data with code 101 on every resume, 103 on pull-to-refresh and 102 on load-more, and
 * it answers through refreshComplete, loadMoreComplete and clearData. A menu item switches the
 * adapter into an edit mode: there, row taps only update the select-all box, and the delete button
 * asks the presenter to delete the ids returned by getAddressIds. Outside edit mode, taps open
 * EditAddressActivity with a "type" of 1, 2 or 3, an "edit" flag, the bean when one is known, and
 * this screen's buyType.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.adapter.ReceiveAddressAdapter;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.contact.ReceiveAddressContact;
import com.obrodex.feifei.client.user.presenter.ReceiveAddressPresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class ReceiveAddressActivity extends BaseActivity<ReceiveAddressContact.Presenter>
        implements View.OnClickListener, ReceiveAddressContact.View {
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tk_address)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.cl_edit)
    ConstraintLayout clEdit;
    private ReceiveAddressAdapter addressAdapter;
    private TextView tvHomeAddress;
    private TextView tvHomePhone;
    private TextView tvCompanyAddress;
    private TextView tvCompanyPhone;
    /**
     * First home and company entries from the last setData; they stay null until a list with at
     * least one entry arrives, and that decides whether a header tap opens EditAddressActivity to
     * edit or to add.
     */
    private ReceiveAddressBean.HomelistBean homeBean;
    private ReceiveAddressBean.CompanylistBean companyBean;
    /**
     * Stays -1 until initRefresh reads the "buyType" extra; after that it is passed unchanged in
     * every intent to EditAddressActivity.
     */
    private int buyType=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);
        // Binding must happen before the init calls, because all of them use the bound views.
        ButterKnife.bind(this);
        initToolBar(true, "收货地址");
        // initRecyclerView must run before initListener, which registers a callback on the
        // addressAdapter created there; in the reverse order addressAdapter would still be null.
        initRecyclerView();
        initRefresh();
        initListener();
    }

    private void initRefresh() {
        // buyType is read here, during onCreate, so it is set before any click handler can fire.
        buyType = getIntent().getIntExtra("buyType", -1);
        ProgressLayout headView = new ProgressLayout(context);
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent)
                , ContextCompat.getColor(context, R.color.Green),
                ContextCompat.getColor(context, R.color.textRed));
        tkRefresh.setHeaderView(headView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getData(103);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and again on each return from EditAddressActivity, so the
        // data is requested again every time the screen comes back.
        presenter.getData(101);
    }

    private void initListener() {
        btnDelete.setOnClickListener(this);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, isChecked already holds the new state, and every row's
                // flag is copied from it.
                boolean isSelectAll = cbSelectAll.isChecked();
                for (ReceiveAddressBean.CommonlistBean receiveAddressBean :
                        addressAdapter.getData()) {
                    receiveAddressBean.setCheck(isSelectAll);
                }
                addressAdapter.notifyDataSetChanged();
            }
        });
        //监听adapter 的回调
        addressAdapter.setReceiveAddressListener(new ReceiveAddressAdapter.ReceiveAddressListener() {
            @Override
            public void onItemClick(ReceiveAddressBean.CommonlistBean bean) {
                // In edit mode the tap does not open anything; dealItemClick only reads the rows'
                // check flags to update the select-all box.
                if (addressAdapter.isEdit()) {
                    dealItemClick();
                } else {
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("edit", true);
                    intent.putExtra("buyType", buyType);
                    intent.putExtra("bean",  bean);
                    startActivity(intent);
                }
            }

        });
    }

    //处理item check状态
    private void dealItemClick() {
        // Example: 3 rows with 3 checked sets select-all on, and 2 checked sets it off; an empty
        // list gives 0 == 0, so the box is set on.
        int checkNum = 0;
        for (ReceiveAddressBean.CommonlistBean receiveAddressBean : addressAdapter.getData()) {
            if (receiveAddressBean.isCheck()) {
                checkNum++;
            }
        }
        if (addressAdapter.getData().size() == checkNum) {
            cbSelectAll.setChecked(true);
        }else {
            cbSelectAll.setChecked(false);
        }
    }
    //初始化 recyclerView
    private void initRecyclerView() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        addressAdapter = new ReceiveAddressAdapter();
        // The header is inflated without attaching it, because the adapter inserts it; its three
        // click areas go to this activity's onClick, and the four text views are kept for setData
        // to fill.
        View headView = getLayoutInflater().inflate(R.layout.item_receive_address_head,
                rvAddress, false);
        headView.findViewById(R.id.cl_home).setOnClickListener(this);
        headView.findViewById(R.id.cl_company).setOnClickListener(this);
        headView.findViewById(R.id.iv_add_address).setOnClickListener(this);
        tvHomeAddress = headView.findViewById(R.id.tv_home_address);
        tvHomePhone = headView.findViewById(R.id.tv_home_phone);
        tvCompanyAddress = headView.findViewById(R.id.tv_company_address);
        tvCompanyPhone = headView.findViewById(R.id.tv_company_phone);
        addressAdapter.addHeaderView(headView);
        rvAddress.setAdapter(addressAdapter);

    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The intent is built before the switch and carries buyType in every case; the delete
        // branch leaves it unused.
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("buyType", buyType);
        switch (v.getId()) {
            case R.id.btn_delete:
                // The presenter gets the ids to delete back through getAddressIds.
                presenter.delete();
                break;
                //家庭地址
            case R.id.cl_home:
                intent.putExtra("type", 1);
                intent.putExtra("edit", false);
                // "edit" starts as false and is overwritten with true only when a home bean is
                // known, so the same tap either adds or edits.
                if (homeBean != null) {
                    //不为空，是编辑
                    intent.putExtra("edit", true);
                    intent.putExtra("bean", homeBean);
                }
                startActivity(intent);
                break;
            //公司地址
            case R.id.cl_company:
                intent.putExtra("type", 2);
                intent.putExtra("edit", false);
                if (companyBean != null) {
                    //不为空，是编辑
                    intent.putExtra("edit", true);
                    intent.putExtra("bean", companyBean);
                }
                startActivity(intent);
                break;
                //添加常用地址
            case R.id.iv_add_address:
                intent.putExtra("type", 3);
                intent.putExtra("edit", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择编辑或取消
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_receive_address) {
            //当处于编辑状态
            if (addressAdapter.isEdit()) {
                item.setTitle("管理");
                clEdit.setVisibility(View.GONE);
            } else {
                item.setTitle("完成");
                cbSelectAll.setChecked(false);
                for (ReceiveAddressBean.CommonlistBean receiveAddressBean :
                        addressAdapter.getData()) {
                    receiveAddressBean.setCheck(false);
                }
                addressAdapter.notifyDataSetChanged();
                clEdit.setVisibility(View.VISIBLE);
            }
            addressAdapter.setEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 填充 menu 对象
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_receive_address, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public ReceiveAddressContact.Presenter initPresenter() {
        return new ReceiveAddressPresenter(this);
    }

    @Override
    public String getTmId() {
        // The id is stored as an int and returned as text, so a missing value gives "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    /**
     * 清空数据
     */
    @Override
    public void clearData() {
        // Empties the list and unchecks select-all, so rows added later by setData start from an
        // empty list.
        addressAdapter.setNewData(null);
        cbSelectAll.setChecked(false);
    }

    /**
     * 刷新完成
     */
    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    /**
     * 加载更多 完成
     */
    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }

    /**
     * 被选中的常用地址 id
     * @return
     */
    @Override
    public String getAddressIds() {
        List<ReceiveAddressBean.CommonlistBean> data = addressAdapter.getData();
        // Example: rows with ids 4, 7 and 9, where 4 and 9 are checked, build "4,9,", and the
        // trailing comma is removed to give "4,9"; an empty list or no checked row returns "".
        if (data.size() >= 1) {
            StringBuilder sb = new StringBuilder();
            for (ReceiveAddressBean.CommonlistBean bean : data) {
                if (bean.isCheck()) {
                    sb.append(bean.getTma_id()).append(",");
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.deleteCharAt(sb.toString().length() - 1);
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * 设置数据
     * @param commonlist 常用地址集合
     * @param homelist 家庭地址集合
     * @param companylist 公司地址集合
     */
    @Override
    public void setData(List<ReceiveAddressBean.CommonlistBean> commonlist, List<ReceiveAddressBean.HomelistBean> homelist, List<ReceiveAddressBean.CompanylistBean> companylist) {
        // addData appends to the rows already shown, which is what load-more needs; a full reload
        // depends on clearData having emptied the list first.
        addressAdapter.addData(commonlist);
        // Only the first home and company entries are shown; when a list is empty, the header text
        // and the saved bean keep their earlier values.
        if (homelist.size() >= 1) {
            tvHomeAddress.setText(homelist.get(0).getTma_address());
            tvHomePhone.setText(homelist.get(0).getTma_phone());
            homeBean = homelist.get(0);
        }
        if (companylist.size() >= 1) {
            tvCompanyAddress.setText(companylist.get(0).getTma_address());
            tvCompanyPhone.setText(companylist.get(0).getTma_phone());
            companyBean = companylist.get(0);
        }
    }

}
