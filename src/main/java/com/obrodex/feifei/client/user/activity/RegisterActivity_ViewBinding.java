/*
 * Looks up the eight views of the registration screen under a root view and stores them in
 * RegisterActivity's fields, then sets each field back to null in unbind. The one-argument
 * constructor searches the activity window's decor view, so it only works after the content view
 * has been set. The two-argument form lets a caller choose another root.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an exception naming the quoted field if the id is
        // not found under source or the view has another class. A layout missing any of these ids
        // therefore stops binding at that line.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
        target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
        target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // target is set to null before the fields are, so a second unbind call finds null and
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPsd = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.cbLicense = null;
        target.btnRegister = null;
        target.tvLicense = null;
        target.etPsdAgain = null;
    }
}
