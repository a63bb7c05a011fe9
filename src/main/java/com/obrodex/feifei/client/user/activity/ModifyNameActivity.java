/*
 * Edits the user's nickname. The current name arrives as the intent extra "name", the delete icon
 * clears the field, and the confirm menu item asks the presenter to submit, which reads the user
 * id and the new text through getTmId and getName. On success, modifyOk saves the new name under
 * tmiNickName and closes the screen.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.ModifyNameContact;
import com.obrodex.feifei.client.user.presenter.ModifyNamePresenter;

public class ModifyNameActivity extends BaseActivity<ModifyNameContact.Presenter> implements ModifyNameContact.View, View.OnClickListener {

  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.iv_delete)
  ImageView ivDelete;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_name);
    ButterKnife.bind(this);
    initToolBar(true, "用户名");
    String name = getIntent().getStringExtra("name");
    edtName.setText(name);
    // Places the cursor after the prefilled text.
    edtName.setSelection(name.length());
    ivDelete.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Only the delete icon is registered with this listener, so any click here clears the text.
    edtName.setText("");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_confirm) {
      presenter.modifyName();
    }
    // Passes every item on to the base class, including the confirm item already handled above.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void modifyOk() {
    SharePreUtils.putString(context, "tmiNickName", getName());
    finish();
  }

  @Override
  public int getTmId() {
    return SharePreUtils.getInt(context, "tmiId", -1);
  }

  @Override
  public String getName() {
    return edtName.getText().toString();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_confirm, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public ModifyNamePresenter initPresenter() {
    return new ModifyNamePresenter(this);
  }
}
