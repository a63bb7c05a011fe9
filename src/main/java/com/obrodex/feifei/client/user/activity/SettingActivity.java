/*
 * Runs the system settings screen, where each row's click goes through onClick to another
 * activity, a confirmation dialog, or the presenter's version check. onResume refreshes the cache
 * size and the pay-password row, whose label and the type field both follow the stored
 * "payPassword" flag. needUpdata builds an UpdateDialog and keeps it in a field, so
 * onRequestPermissionsResult can start its download once storage write access is granted. Logging
 * out wipes shared preferences but carries three login entries across, ends the IM session and
 * closes every activity.
 */
package com.obrodex.feifei.client.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.DataCleanManager;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.AppVersionBean;
import com.obrodex.feifei.client.user.contact.SystemSettingContact;
import com.obrodex.feifei.client.user.presenter.SystemSettingPresenter;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.model.FriendshipInfo;
import com.tencent.qcloud.ui.model.GroupInfo;
import com.tencent.qcloud.ui.model.UserInfo;

public class SettingActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingContact.view, View.OnClickListener {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.ll_change_pad)
    LinearLayout llChangePad;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.ll_setting_help)
    LinearLayout llSettingHelp;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        initToolBar(true, " 系统设置");
        ButterKnife.bind(this);
        initListener();
        // Shows the installed versionName with a leading v, for example "v1.0.0" when the package
        // lookup fails and the fallback is used.
        tvVersion.setText("v" + getVersionName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getTotalCacheSize can throw; the exception is only logged and the label keeps its
            // previous text.
            tvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is read on every resume rather than once in onCreate, so coming back to this
        // screen picks up a changed value. With no flag stored, type becomes 1 and the row offers
        // to set a pay password. Otherwise type becomes 2 and the row offers to change it.
        boolean hasPsd = SharePreUtils.getBoolean(this, "payPassword", false);
        if (!hasPsd) {
            tvModifyPayPwd.setText("设置支付密码");
            type = 1;
        } else {
            tvModifyPayPwd.setText("修改支付密码");
            type = 2;
        }
    }

    private void initListener() {
        llAbout.setOnClickListener(this);
        llChangePad.setOnClickListener(this);
        llSettingHelp.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        llChangePayPsd.setOnClickListener(this);
    }

    @Override
    public SystemSettingPresenter initPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about:
                Intent intentAbout = new Intent(this, WebViewActivity.class);
                // The about and help rows open the same WebViewActivity and differ only in the
                // type and cataId extras they pass.
                intentAbout.putExtra("type", 113);
                intentAbout.putExtra("cataId", "23");
                startActivity(intentAbout);
                break;
            case R.id.ll_change_pad:
                startActivity(new Intent(this, ChangePsdActivity.class));
                break;

            case R.id.btn_login_out:
                showLoginOutDialog();
                break;

            case R.id.ll_setting_help:
                Intent intentHelp = new Intent(this, WebViewActivity.class);
                intentHelp.putExtra("type", 112);
                intentHelp.putExtra("cataId", "24");
                startActivity(intentHelp);
                break;
            case R.id.ll_version_update:
                presenter.checkVersion();
                break;

            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;

            case R.id.ll_change_pay_psd:
                // type holds whatever onResume last derived from the "payPassword" flag, and
                // onResume always runs before the screen can receive a click.
                ForgetPayPsdActivity.intentForgetPayPsdActivity(context, type);
                break;

        }
    }

    private void showLoginOutDialog() {
        new DialogUtils(this).showDialog("温馨提示", "是否退出登录？",
                new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(final Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClickListener(final Dialog dialog) {
                        // These three entries are read before deleShareAll wipes the preferences
                        // and written back afterwards. That keeps the remember-password choice and
                        // the stored login across logout; reading them after the wipe would only
                        // return the defaults.
                        boolean rememberPsd = SharePreUtils.getBoolean(context, "rememberPsd", false);
                        String loginUser = SharePreUtils.getString(context, "tmLoginUser", "");
                        String loginPass = SharePreUtils.getString(context, "tmLoginPass", "");
                        SharePreUtils.deleShareAll(context);
                        SharePreUtils.putBoolean(context, "isExit", true);

                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        SharePreUtils.putBoolean(context, "rememberPsd", rememberPsd);
                        SharePreUtils.putString(context, "tmLoginUser", loginUser);
                        SharePreUtils.putString(context, "tmLoginPass", loginPass);

                        // Failures in the IM logout are caught and logged, so the activity stack
                        // below is still cleared.
                        try {
                            //退出im登陆
                            logoutTim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //清除全部activity
                        ActivityManager.getAppInstance().finishAllActivity();
                    }
                });
    }

    public void logoutTim() {
        // Logs out with the current user id before that id is set to null. It then empties the
        // message, friendship and group singletons and finishes this activity.
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        SharePreUtils.getBoolean(context, "rememberPsd", false);
        finish();
    }

    /**
     * Created in a field initializer while the activity is built on the main thread. The runnable
     * posted below therefore runs on the UI thread, where updating tvCacheSize is allowed.
     */
    private Handler handler = new Handler();

    private void showClearCacheDialog() {
        new DialogUtils(this).showDialog("温馨提示", "是否清理缓存?",
                new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClickListener(Dialog dialog) {
                        dialog.dismiss();
                        showLoadingDialog("清除中");
                        // The cache is cleared by this call, and the 1500 ms delay only keeps the
                        // loading dialog up for that long before the size is read again.
                        DataCleanManager.clearAllCache(context);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                try {
                                    tvCacheSize.setText(DataCleanManager.getTotalCacheSize(context));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1500);
                    }
                });
    }


    /**
     * Set by needUpdata and read by onRequestPermissionsResult; it stays null until an update has
     * been offered.
     */
    private UpdateDialog dialog;
    @BindView(R.id.modify_pay_pwd)
    TextView tvModifyPayPwd;
    /**
     * Set to 1 when no pay-password flag is stored and 2 when one is; it is 0 only before the
     * first onResume.
     */
    private int type;
    @BindView(R.id.ll_change_pay_psd)
    LinearLayout llChangePayPsd;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission and its result are checked. A storage-write grant
        // with request code 0 starts the update download, and a grant under any other code does
        // nothing. A denial or an empty result shows a toast asking for storage access.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 0:
                    dialog.download();
                    break;
            }

        } else {
            Toast.makeText(this, "请开启读写sd卡权限,不然无法正常工作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void needUpdata(AppVersionBean.InfoBean info) {
        // The server's tv_version is parsed as an integer and compared with the local versionCode.
        // For "12" against 11 the dialog is built; for "11" the toast reports no new version. A
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(info.getTv_version()) > getVersionCode()) {
            dialog = new UpdateDialog(this);

            // The same tv_version string is shown as the version name. The package is saved under
            // a fixed file name in a checkupdatelib folder on external storage.
            dialog.setDownloadUrl(info.getTv_url())
                    .setTitle("有更新啦")
                    .setVersionName(info.getTv_version())
                    .setUpdateDesc(info.getTv_desp())//需要显示的更新内容
                    .setFileName("飞飞客户端.apk")
                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/checkupdatelib")
                    .setShowProgress(true)
                    .setIconResId(R.mipmap.ic_launcher)
                    .setAppName("飞飞跑腿-客户端")
                    .show();

        } else {
            ToastUtils.showShortToast("暂无新版本");
        }


    }

    /**
     * Reads the versionName of this app's own package; any lookup failure is logged and "1.0.0" is
     * returned instead.
     */
    private String getVersionName() {
        String versionName;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0.0";
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName but for the integer versionCode, falling back to 1. After a
     * failed lookup, any server version above 1 counts as newer.
     */
    private int getVersionCode() {
        int versionCode;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        return versionCode;
    }

}
