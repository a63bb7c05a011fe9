/*
 * Runs the message center list. The presenter fetches messages and pushes them back through
 * setData, setNewData and clearData, while this activity supplies the user id, the chosen message
 * id and the refresh callbacks. Pull-to-refresh, returning to the screen and a successful delete
 * all request code 103, load-more requests 102, and the first load in onCreate requests 101.
 * Tapping an entry whose status is not 2 first asks the presenter to update it, and the details
 * screen opens only in upDataSuccess. A delete goes through a confirm dialog and reads the id
 * stored in messageId.
 */
package com.obrodex.feifei.client.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.adapter.MessageListAdapter;
import com.obrodex.feifei.client.user.bean.MessageListBean;
import com.obrodex.feifei.client.user.contact.MessageListContact;
import com.obrodex.feifei.client.user.presenter.MessagePresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class MessageListActivity extends BaseActivity<MessageListContact.presenter> implements MessageListContact.view {

  @BindView(R.id.rv_msg)
  RecyclerView rvMessage;
  MessageListAdapter adapter;
  @BindView(R.id.tk_refresh)
  TwinklingRefreshLayout tkRefresh;
  /**
   * Holds the id of the entry picked for deletion between the tap and the presenter's delMessage
   * call, which reads it back through getMessageId.
   */
  private int messageId;
  private DialogUtils dialogUtils;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msg_list);
    ButterKnife.bind(this);
    initToolBar(true, "消息中心");
    initView();
    // Runs after initView so the adapter and refresh layout exist before any result arrives.
    // onResume follows onCreate, so a code 103 request is also sent right after this first one.
    presenter.getMsgList(101);
  }

  @Override
  public MessageListContact.presenter initPresenter() {
    return new MessagePresenter(this);
  }

  private void initView() {
    dialogUtils = new DialogUtils(this);
    adapter = new MessageListAdapter(this);
    rvMessage.setLayoutManager(new LinearLayoutManager(context));
    rvMessage.setAdapter(adapter);
    ProgressLayout headView = new ProgressLayout(context);
    headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent),
            ContextCompat.getColor(context,R.color.yellow),
            ContextCompat.getColor(context,R.color.Green));
    tkRefresh.setHeaderView(headView);
    tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getMsgList(103);
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getMsgList(102);
      }
    });

    rvMessage.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks are handled through the adapter's OnItemClick callback
      }
    });

    adapter.setOnItemClick(new MessageListAdapter.OnItemClick() {
      @Override
      public void onClickDel(int position) {
          // The id is captured now because the dialog answers later. If the user cancels, the
          // stored id stays until the next delete tap overwrites it.
          messageId = adapter.getData().get(position).getTm_id();
          dialogUtils.showDialog("提示", "是否删除这一条信息？", new DialogUtils.NomalDialogListener() {
              @Override
              public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
              }

              @Override
              public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                presenter.delMessage();
              }
            });
      }

        @Override
        public void onItemClick(int position) {
                // Entries with status 2 open the details screen at once. Any other status is first
                // sent to updataMessage with its position, and upDataSuccess opens the screen
                // after marking the entry 2.
                if (adapter.getData().get(position).getTm_status() == 2) {
                    Intent intent = new Intent(MessageListActivity.this, MessageDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", adapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    presenter.updataMessage(adapter.getData().get(position).getTm_id(), position);
                }
        }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.getMsgList(103);
  }

  @Override
  public void setData(List<MessageListBean.ListBean> bean) {
    adapter.addData(bean);
  }

  @Override
  public void clearData() {
      // Passing null empties the adapter's list.
      adapter.setNewData(null);
  }

  @Override
  public void setNewData(List<MessageListBean.ListBean> bean) {
    adapter.setNewData(bean);
  }

  @Override
  public String getTmId() {
    // Converts the stored int to text, giving "-1" when no id is saved under tmiId.
    return "" + SharePreUtils.getInt(context, "tmiId", -1);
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
  public int getMessageId() {
    return messageId;
  }

  @Override
  public void delMessageSuccess() {
      // Reloads through the presenter with code 103 rather than removing the row locally.
      presenter.getMsgList(103);
  }

    @Override
    public void upDataSuccess(int position) {
        // Marks the row as status 2 locally so it redraws, and later taps open the details
        // directly without another update call. The position must still point to the same entry as
        // when the tap happened.
        adapter.getData().get(position).setTm_status(2);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent(MessageListActivity.this, MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
