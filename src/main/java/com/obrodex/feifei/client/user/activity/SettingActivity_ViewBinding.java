/*
 * Finds the eleven views of the settings screen under a root view, stores them in
 * SettingActivity's fields, and sets each back to null in unbind. The single-argument constructor
 * searches the activity's window decor view, so it depends on setContentView having run, as
 * SettingActivity.onCreate does before ButterKnife.bind.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when its id is missing under source or the
        // view has another class. So the layout must contain every one of these ids, including the
        // plain R.id.textView.
        target.llChangePad = Utils.findRequiredViewAsType(source, R.id.ll_change_pad, "field 'llChangePad'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
        target.llSettingHelp = Utils.findRequiredViewAsType(source, R.id.ll_setting_help, "field 'llSettingHelp'", LinearLayout.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
        target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        // The pay-password row and its label are bound here too, even though SettingActivity
        // declares them after its methods. initListener and onResume need both to be non-null.
        target.llChangePayPsd = Utils.findRequiredViewAsType(source, R.id.ll_change_pay_psd, "field 'llChangePayPsd'", LinearLayout.class);
        target.tvModifyPayPwd = Utils.findRequiredViewAsType(source, R.id.modify_pay_pwd, "field 'tvModifyPayPwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChangePad = null;
        target.textView = null;
        target.llAbout = null;
        target.llVersionUpdate = null;
        target.llSettingHelp = null;
        target.tvCacheSize = null;
        target.tvVersion = null;
        target.llClearCache = null;
        target.btnLoginOut = null;
        target.llChangePayPsd = null;
        target.tvModifyPayPwd = null;
    }
}
