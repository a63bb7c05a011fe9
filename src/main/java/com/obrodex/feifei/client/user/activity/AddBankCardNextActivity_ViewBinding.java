/*
 * Binds the ten views of AddBankCardNextActivity, from the card number label through et_sfz, and
 * nulls them on unbind. The one-argument constructor searches the activity's decor view, so
 * setContentView must come first.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class AddBankCardNextActivity_ViewBinding implements Unbinder {
  private AddBankCardNextActivity target;

  @UiThread
  public AddBankCardNextActivity_ViewBinding(AddBankCardNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardNextActivity_ViewBinding(AddBankCardNextActivity target, View source) {
    // Stored first so unbind can later find the activity whose fields it clears.
    this.target = target;

    // Each lookup casts the view under source to the given class. A missing id or a view of
    // another type raises an exception that names the quoted field.
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.edtPerson = Utils.findRequiredViewAsType(source, R.id.edt_person, "field 'edtPerson'", EditText.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtBankAddress = Utils.findRequiredViewAsType(source, R.id.edt_bank_address, "field 'edtBankAddress'", EditText.class);
    target.edtCardNum = Utils.findRequiredViewAsType(source, R.id.edt_card_num, "field 'edtCardNum'", EditText.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // et_sfz is bound like the others, even though the activity declares its field after the
    // private fields.
    target.et_sfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'et_sfz'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardNextActivity target = this.target;
    // Reaching this with target null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.tvBankNum = null;
    target.edtPerson = null;
    target.edtBankName = null;
    target.edtBankAddress = null;
    target.edtCardNum = null;
    target.edtPhoneNum = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.btnSubmit = null;
    target.et_sfz = null;
  }
}
