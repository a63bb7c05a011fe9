/*
 * Finds the eight views of the password-reset screen under a root view, assigns them to
 * RemberPsdActivity's fields, and nulls them again in unbind. Passing only the activity uses its
 * window decor view as the root. That needs setContentView to have run first, as
 * RemberPsdActivity.onCreate does before ButterKnife.bind.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class RemberPsdActivity_ViewBinding implements Unbinder {
    private RemberPsdActivity target;

    @UiThread
    public RemberPsdActivity_ViewBinding(RemberPsdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemberPsdActivity_ViewBinding(RemberPsdActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is not under source or the view
        // has another class. llStepOne and llStepTwo must be LinearLayouts, and btnConfirm must be
        // a Button.
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", EditText.class);
        target.btnGetVcode = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'btnGetVcode'", TextView.class);
        target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
        target.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
        target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", EditText.class);
        target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemberPsdActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling fields on an
        // activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputPhone = null;
        target.etVCode = null;
        target.btnGetVcode = null;
        target.llStepOne = null;
        target.etInputPsd = null;
        target.etConfirmPsd = null;
        target.llStepTwo = null;
        target.btnConfirm = null;
    }
}
