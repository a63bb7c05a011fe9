/*
 * Connects the views of a phone-change screen to the fields of a ModifyPhoneActivity, then clears
 * them again. The constructor finds each view by id under a root view, casts it and assigns it to
 * the matching field. unbind forgets the activity and nulls those same fields, so it belongs after
 * binding and only once.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With no root given, the window's decor view is the search root, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // text only names the field in the error raised when the view is missing or of another type.
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", EditText.class);
    target.edtOldCode = Utils.findRequiredViewAsType(source, R.id.edt_old_code, "field 'edtOldCode'", EditText.class);
    target.tvOldCode = Utils.findRequiredViewAsType(source, R.id.tv_old_code, "field 'tvOldCode'", TextView.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    target.clOld = Utils.findRequiredViewAsType(source, R.id.cl_old, "field 'clOld'", ConstraintLayout.class);
    target.edtNewPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edtNewPhone'", EditText.class);
    target.edtNewCode = Utils.findRequiredViewAsType(source, R.id.edt_new_code, "field 'edtNewCode'", EditText.class);
    target.tvNewCode = Utils.findRequiredViewAsType(source, R.id.tv_new_code, "field 'tvNewCode'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.clNew = Utils.findRequiredViewAsType(source, R.id.cl_new, "field 'clNew'", ConstraintLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Clearing target before the fields makes a second call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPhone = null;
    target.edtOldCode = null;
    target.tvOldCode = null;
    target.btnVerify = null;
    target.clOld = null;
    target.edtNewPhone = null;
    target.edtNewCode = null;
    target.tvNewCode = null;
    target.btnBind = null;
    target.clNew = null;
    target.container = null;
  }
}
