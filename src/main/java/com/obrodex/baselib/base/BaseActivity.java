package com.obrodex.baselib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.feifei.client.R;

/**
 * Base of the app's screens: sets {@link #context}, creates the presenter through
 * {@link #initPresenter()}, keeps the screen in {@link ActivityManager} and shows the loading dialog;
 * the title bar comes from {@link ToolBarActivity}.
 */
public abstract class BaseActivity<P extends BasePresenter> extends ToolBarActivity implements BaseView {

    protected Context context;
    protected P presenter;
    private Dialog loadingDialog;

    /** The screen's presenter, or null for a screen without one. */
    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = initPresenter();
        ActivityManager.getAppInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detach();
        }
        ActivityManager.getAppInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Shows the screen's one loading dialog with msg, or a default text when msg is empty. */
    @Override
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.base_loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        TextView text = loadingDialog.findViewById(R.id.base_loading_text);
        text.setText(TextUtils.isEmpty(msg) ? getString(R.string.base_loading) : msg);
        loadingDialog.show();
    }

    /** Only calls Dialog.dismiss(), which hands itself to the UI thread when called from another. */
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
