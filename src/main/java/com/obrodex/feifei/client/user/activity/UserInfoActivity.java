/*
 * Shows the signed-in user's profile rows and lets the user edit them. Each onResume asks the
 * presenter for user details and at once fills the rows from values in SharePreUtils, without
 * waiting for that fetch; getUserInfoSuccess() later sets only the verification row, and success()
 * rereads the same stored values. Row taps in onClick open another screen, open a dialog whose
 * choice goes to a presenter modify call, or start a picker whose result comes back through
 * onActivityResult as request code 104 (photo) or 105 (location). Gender, age and location can be
 * set only once: after a value is shown, the row is locked or the tap is refused with a toast.
 */
package com.obrodex.feifei.client.user.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.CircleImageView;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.baselib.view.SelectTimeDialogUtil;
import com.obrodex.feifei.client.ApiService;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.obrodex.feifei.client.user.contact.ModifyPhotoContact;
import com.obrodex.feifei.client.user.presenter.ModifyPhotoPresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class UserInfoActivity extends BaseActivity<ModifyPhotoContact.Presenter> implements View.OnClickListener, ModifyPhotoContact.View {

    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.cl_nickname)
    ConstraintLayout clNickname;
    @BindView(R.id.cl_gender)
    ConstraintLayout clGender;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.cl_age)
    ConstraintLayout clAge;
    @BindView(R.id.cl_verified)
    ConstraintLayout clVerified;
    @BindView(R.id.cl_bank)
    ConstraintLayout clBank;
    @BindView(R.id.cl_login_pwd)
    ConstraintLayout clLoginPwd;
    @BindView(R.id.cl_pay_pwd)
    ConstraintLayout clPayPwd;
    @BindView(R.id.cl_location)
    ConstraintLayout clLocation;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_verified)
    TextView tvVerified;
    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.tv_pay_pwd)
    TextView tvPayPwd;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.iv_location_arrow)
    ImageView ivLocationArrow;
    /**
     * Mobile number read by initViewData; the phone row passes it to ModifyPhoneActivity as the
     * "phone" extra.
     */
    private String tmiMobile;
    /**
     * 用户信息认证状态
     */
    int tmiAutonymIfAttestation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView so the bound views exist when they are looked up; every
        // @BindView field is null until this call.
        ButterKnife.bind(this);
        initToolBar(true, "个人资料");
        // Attaches listeners to the fixed rows only; the pay-password row gets its listener from
        // initViewData, and only while no pay password is stored, and the verification row gets
        // its listener from getUserInfoSuccess.
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so changes made in child screens show
        // up; the fetch is started first, but the stored values are drawn at once.
        presenter.getUserInfo();
        initViewData();
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {
        // Every row is filled from shared preferences, not from the fetched bean; twName and cname
        // default to the text "null", which counts as unset just like an empty value.
        String tmiNickName = SharePreUtils.getString(context, "tmiNickName", "");
        int tmiGender = SharePreUtils.getInt(context, "tmiGender", -1);
        String tmiHeadPortrait = SharePreUtils.getString(context, "tmiHeadPortrait", "");
        tmiMobile = SharePreUtils.getString(context, "tmiMobile", "");
        String twName = SharePreUtils.getString(context, "twName", "null");
        String cname = SharePreUtils.getString(context, "cname", "null");
        String tmiPayPassword = SharePreUtils.getString(context, "tmiPayPassword", "");
        String tmLoginPass = SharePreUtils.getString(context, "tmLoginPass", "");
        // A stored text "null" counts as no password; onClick checks the label again before
        // opening the setup screen.
        if (TextUtils.isEmpty(tmiPayPassword) || tmiPayPassword.equals("null")) {
            clPayPwd.setOnClickListener(this);
            tvPayPwd.setText("未设置");
            tvPayPwd.setTextColor(getResources().getColor(R.color.textGray));
        } else {
            tvPayPwd.setText("已设置");
            tvPayPwd.setTextColor(getResources().getColor(R.color.yellow));
        }
        if (TextUtils.isEmpty(tmLoginPass) || tmLoginPass.equals("null")) {
            tvLoginPwd.setText("未设置");
            tvLoginPwd.setTextColor(getResources().getColor(R.color.textGray));
        } else {
            tvLoginPwd.setText("已设置");
            tvLoginPwd.setTextColor(getResources().getColor(R.color.yellow));
        }
        if (TextUtils.isEmpty(tmiNickName) || "null".equals(tmiNickName)) {
            tvNickname.setText("暂无");
        } else {
            tvNickname.setText(tmiNickName);
        }
        // Gender codes: 0 shows the unset label and keeps the row open; 1 and 2 lock the row and
        // hide its arrow, so gender can be picked only once; -1 (missing key) or any other code
        // leaves the label as it was.
        if (tmiGender == 0) {
            tvGender.setText("未设置");
        } else if (tmiGender == 1) {
            tvGender.setText("男");
            clGender.setEnabled(false);
            ivGenderArrow.setVisibility(View.INVISIBLE);
        } else if (tmiGender == 2) {
            tvGender.setText("女");
            clGender.setEnabled(false);
            ivGenderArrow.setVisibility(View.INVISIBLE);
        }
        // The stored value is added to the end of ApiService.IMAGE_URL; if the load fails, the
        // default head drawable is shown.
        Glide.with(context).load(ApiService.IMAGE_URL + tmiHeadPortrait).error(R.drawable.ic_user_head_default).into(ivHead);
        tvPhone.setText(tmiMobile);
        // twName holds the label of the chosen age range; an unset value shows the same "未设置" text
        // that the age branch of onClick tests for.
        if (TextUtils.isEmpty(twName) || "null".equals(twName)) {
            tvAge.setText("未设置");
        } else {
            tvAge.setText(twName);
        }
        // An empty or "null" city counts as unset, as does a missing key (its default is "null").
        // Any other value locks the row.
        if (TextUtils.isEmpty(cname) || "null".equals(cname)) {
            tvLocation.setText("暂无");
        } else {
            clLocation.setEnabled(false);
            tvLocation.setText(cname);
            ivLocationArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent per tap, used only by the branches that start an activity. The age, location
        // and pay-password branches decide from the label text that initViewData set, so these
        // string checks must match those labels exactly.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cl_head:
                // The picker itself is opened by selectedImage(), a View callback, and its result
                // comes back as request code 104.
                presenter.requestPermission();
                break;
            case R.id.cl_nickname:
                intent.setClass(this, ModifyNameActivity.class);
                // Passes the displayed text, so an unset nickname arrives as the "暂无" placeholder,
                // not as an empty string.
                intent.putExtra("name", tvNickname.getText().toString());
                startActivity(intent);
                break;
            case R.id.cl_gender:
                showSelectGenderDialog();
                break;
            case R.id.cl_phone:
                intent.setClass(this, ModifyPhoneActivity.class);
                intent.putExtra("phone", tmiMobile);
                startActivity(intent);
                break;
            case R.id.cl_age:
                if (tvAge.getText().toString().equals("未设置")) {
                    showAgeDialog();
                } else {
                    ToastUtils.showShortToast("您已设置过年龄，不可修改");
                }
                break;
            case R.id.cl_bank:
                intent.setClass(this, BankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_location:
                if ("暂无".equals(tvLocation.getText().toString())) {
                    // The province picker gets noArea=true; its choice is saved only if it returns
                    // result code 105 with "cid" and "cname" extras.
                    startActivityForResult(new Intent(context, SelectProvinceActivity.class).putExtra("noArea", true), 105);
                } else {
                    ToastUtils.showShortToast("您已设置过注册地，不可修改");
                }
                break;
            case R.id.cl_pay_pwd:
                if ("未设置".equals(tvPayPwd.getText().toString())) {
                    // Only an unset pay password opens the setup screen, passing 1 to the
                    // launcher; if one is set, the tap does nothing.
                    ForgetPayPsdActivity.intentForgetPayPsdActivity(context, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选性别
     */
    private void showSelectGenderDialog() {
        // List position maps to the gender code: position 0 ("男") sends 1 and anything else sends
        // 2, the same codes initViewData reads back.
        final String[] genderArr = new String[]{"男", "女"};
        new AlertDialog.Builder(this)
                .setItems(genderArr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            presenter.modifySex(1);
                        } else {
                            presenter.modifySex(2);
                        }
                    }
                }).create().show();
    }

    /**
     * 显示年龄弹窗
     */
    private void showAgeDialog() {
        // Shows a confirmation layout first; only the right button asks the presenter for the age
        // ranges, which return through showAgeList().
        DialogUtils dialogUtils = new DialogUtils(this, R.layout.dialog_age);
        dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();

                presenter.getAgeList();

            }
        }).show();
    }

    /**
     * 年龄列表
     *
     * @param mlist
     */
    private void showAgeListDialog(List<String> mlist, List<BankListBean.ListBean> list) {
        // mlist holds the labels shown in the wheel and list holds the matching beans; both are
        // indexed by the same wheel position.
        SelectTimeDialogUtil dialogUtil = new SelectTimeDialogUtil.Builder(this).setTitle("选择年龄段").setItemOneData(mlist).creat();
        dialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow dialog) {
                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String data) {
                dialog.dissmiss();
                // getCurrentSelection().get(0) is the index chosen in the first wheel; picking the
                // third label gives index 2 for both lists, so each label and its tw_id must sit
                // at the same position. The data string passed to this callback is not used.
                final String age = mlist.get(dialogUtil.getCurrentSelection().get(0));
                presenter.modifyAge(age, list.get(dialogUtil.getCurrentSelection().get(0)).getTw_id());

            }
        }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化控件点击事件监听器
     */
    private void initListener() {
        // The nickname, phone and bank rows always respond; the gender and location rows may be
        // disabled later by initViewData.
        clHead.setOnClickListener(this);
        clNickname.setOnClickListener(this);
        clGender.setOnClickListener(this);
        clPhone.setOnClickListener(this);
        clAge.setOnClickListener(this);

        clBank.setOnClickListener(this);
        clLoginPwd.setOnClickListener(this);

        clLoginPwd.setOnClickListener(this);
        clLocation.setOnClickListener(this);
    }

    @Override
    public ModifyPhotoContact.Presenter initPresenter() {
        return new ModifyPhotoPresenter(this);
    }

    /**
     * 获取TMID
     */
    @Override
    public String getTmId() {
        // Returns the stored int id as text; if the key is missing this gives "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    /**
     * 选择图片
     */
    @Override
    public void selectedImage() {
        // Allows one image, either picked or taken with the camera; camera files are shared
        // through the app's ".fileprovider" authority. The screen is held in portrait, and the
        // result returns as request code 104.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .countable(true)
                .theme(R.style.Matisse_Zhihu)
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.dp_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses only the first path, which fits maxSelectable(1). After the path goes to the
        // presenter, the file is scanned so a new camera shot appears in the media store.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> path = Matisse.obtainPathResult(data);
                presenter.modifyPhoto(path.get(0));

                MediaScannerConnection.scanFile(this, new String[]{path.get(0)}, null, null);
            }
        }
        // The location picker must return result code 105, not RESULT_OK, for the choice to be
        // sent to the presenter.
        if (requestCode == 105 && resultCode == 105 && data != null) {
            String cId = data.getStringExtra("cid");
            String cName = data.getStringExtra("cname");
            presenter.modifyAddress(cId, cName);
        }
    }

    @Override
    public void success() {

        // Redraws from shared preferences only, so a change appears here only if the stored values
        // were updated before this call.
        initViewData();
    }

    @Override
    public void showAgeList(List<BankListBean.ListBean> list, List<String> mlist) {
        showAgeListDialog(mlist, list);
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean.ListBean listBean) {

        // Kept in a field that the listeners below read when tapped. State 0 opens
        // VerifiedActivity with no extras; 2 and 3 pass the bean and the state as "type"; 1 shows
        // the verified label; any other value leaves the row as it was. In each case the second
        // setOnClickListener replaces the first.
        tmiAutonymIfAttestation = listBean.getTmi_autonym_if_attestation();
        switch (tmiAutonymIfAttestation) {
            case 0:
                //没有认证
                tvVerified.setText("[未认证]");
                clVerified.setOnClickListener(this);
                tvVerified.setTextColor(getResources().getColor(R.color.textBlack));
                clVerified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(UserInfoActivity.this, VerifiedActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                //认证成功
                tvVerified.setText("[已认证]");
                tvVerified.setTextColor(getResources().getColor(R.color.yellow));
                // The row stops taking taps, and no new listener is attached for the verified
                // state.
                clVerified.setClickable(false);
                break;
            case 2:
                //审核中
                tvVerified.setText("[审核中]");
                clVerified.setOnClickListener(this);
                tvVerified.setTextColor(getResources().getColor(R.color.textBlack));
                clVerified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", listBean);
                        intent.putExtra("type", tmiAutonymIfAttestation);
                        intent.putExtras(bundle);
                        intent.setClass(UserInfoActivity.this, VerifiedActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 3:
                //审核失败
                tvVerified.setText("[审核失败]");
                clVerified.setOnClickListener(this);
                tvVerified.setTextColor(getResources().getColor(R.color.textBlack));
                clVerified.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", listBean);
                        intent.putExtra("type", tmiAutonymIfAttestation);
                        intent.putExtras(bundle);
                        intent.setClass(UserInfoActivity.this, VerifiedActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }

    }
}
