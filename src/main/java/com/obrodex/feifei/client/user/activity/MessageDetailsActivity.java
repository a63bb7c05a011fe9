/*
 * Shows one message passed in by the caller. It reads a serialized list entry from the launching
 * intent under the key "data" and fills the title, content and formatted time views, and it needs
 * no presenter.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.MessageListBean;

public class MessageDetailsActivity extends BaseActivity {

  @BindView(R.id.msg_title)
  TextView msgTitle;
  @BindView(R.id.msg_time)
  TextView msgTime;
  @BindView(R.id.msg_content)
  TextView msgContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_details);
    // Binding must follow setContentView so the annotated views exist before their text is set
    // below.
    ButterKnife.bind(this);
    initToolBar(true, "消息详情");
    MessageListBean.ListBean bean  = (MessageListBean.ListBean) getIntent().getSerializableExtra("data");
    msgTitle.setText(bean.getTm_title());
    msgContent.setText(bean.getTm_content());
    msgTime.setText("时间：" + TimeUtils.yyyyMMddHHmm(bean.getTm_addtime()));
  }

  @Override
  public BasePresenter initPresenter() {
    return null;
  }
}
