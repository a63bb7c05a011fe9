/*
 * Real-name verification screen: the user enters a name and an ID card number and picks three
 * photos, which the presenter uploads and later submits. The intent extra "type" is read before
 * presenter.setLayoutWithType runs, so the presenter can query it through getType; type 2 hides
 * the confirm button and skips the rejection dialog. Each photo tap opens the Matisse picker with
 * its own request code. onActivityResult stores the chosen path and that code, then asks the
 * presenter to upload; the presenter reads both back through getImageUrl and getRequestCode and
 * answers through the three upLoadImage callbacks. setFailedLayout fills the form from the
 * serialized "bean" extra.
 */
package com.obrodex.feifei.client.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.feifei.client.ApiService;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.obrodex.feifei.client.user.contact.VerifiedConstact;
import com.obrodex.feifei.client.user.presenter.VerifiedPresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 实名认证类
 */

public class VerifiedActivity extends BaseActivity<VerifiedPresenter> implements View.OnClickListener, VerifiedConstact.VerifiedView {


    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.tv_photo_mark2)
    TextView tvPhotoMark2;
    @BindView(R.id.tv_photo2)
    TextView tvPhoto2;
    @BindView(R.id.tv_photo_mark3)
    TextView tvPhotoMark3;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Path of the most recently picked image, returned by getImageUrl; each new pick overwrites
     * it.
     */
    private String path;
    /**
     * Request code of the most recent pick (114, 115 or 116), telling which of ivPhoto1, ivPhoto2
     * or ivPhoto3 was tapped; returned by getRequestCode.
     */
    private int requestCode;
    /**
     * -1 when the intent carries no "type" extra; the value 2 hides the confirm button and
     * suppresses the audit-failure dialog.
     */
    private int type;
    /**
     * Assigned only in setFailedLayout, so getUserData returns null until that callback has run.
     */
    private UserDetailBean.ListBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        initToolBar(true, "实名认证");
        initListenter();

    }

    private void initListenter() {
        ivPhoto1.setOnClickListener(this);
        ivPhoto2.setOnClickListener(this);
        ivPhoto3.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Read before setLayoutWithType is called so that getType already returns the intent value
        // when the presenter asks for it.
        type = getIntent().getIntExtra("type", -1);
        if (type == 2) {
            btnConfirm.setVisibility(View.GONE);
        }
        presenter.setLayoutWithType();
    }
//presenter:==============================================================

    @Override
    public VerifiedPresenter initPresenter() {
        return new VerifiedPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Each image view launches the picker with a distinct request code, which onActivityResult
        // keeps so the upload can be matched to the right slot.
        switch (v.getId()) {
            case R.id.iv_photo1:
                selectImage(114);
                break;
            case R.id.iv_photo2:
                selectImage(115);
                break;
            case R.id.iv_photo3:
                selectImage(116);
                break;
            case R.id.btn_confirm:
                presenter.confirm();
                break;
        }
    }

    /**
     * 选择图片
     *
     * @param requestCode
     */
    private void selectImage(int requestCode) {
        // Allows exactly one image, either from the gallery or from the camera; camera captures
        // are stored through the authority built from the package name plus ".fileprovider".
        Matisse.from(this)
                .choose(MimeType.ofImage())//选择图片
                .capture(true)//设置拍照
                .countable(true)//设置显示选择数目
                .theme(R.style.Matisse_Zhihu)//选择style
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))//设置拍照存储
                .maxSelectable(1)//设置可以选择几张
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick normally delivers null data, in which case nothing is stored or
        // uploaded.
        if (data != null) {
            // maxSelectable(1) limits the result to a single entry, so index 0 is the chosen
            // image.
            path = Matisse.obtainPathResult(data).get(0);//获取图片地址
            this.requestCode = requestCode;
            // Must come after path and requestCode are set, because the presenter reads both
            // through getImageUrl and getRequestCode.
            presenter.upDataPhoto();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getImageUrl() {
        return path;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void upLoadImageOneSuccss(String imageUrl) {
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.ic_launcher).into(ivPhoto1);
    }

    @Override
    public void upLoadImageTwoSuccss(String imageUrl) {
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.ic_launcher).into(ivPhoto2);
    }

    @Override
    public void upLoadImageThereSuccss(String imageUrl) {
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.ic_launcher).into(ivPhoto3);
    }

    @Override
    public String getTmiName() {
        return edtName.getText().toString();
    }

    @Override
    public String getCardNum() {
        return edtCard.getText().toString();
    }

    @Override
    public void commitSuccess() {
        finish();
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void setFailedLayout() {
        // Refills the form with the earlier submission taken from the "bean" extra; each stored
        // photo name is appended to ApiService.IMAGE_URL to form the URL Glide loads.
        userBean = (UserDetailBean.ListBean) getIntent().getSerializableExtra("bean");
        edtName.setText(userBean.getTmi_name());
        edtCard.setText(userBean.getTmi_card_num());
        Glide.with(this).load(ApiService.IMAGE_URL + userBean.getTmi_card_photo_hand()).placeholder(R.mipmap.ic_launcher).into(ivPhoto1);
        Glide.with(this).load(ApiService.IMAGE_URL + userBean.getTmi_card_photo_positive()).placeholder(R.mipmap.ic_launcher).into(ivPhoto2);
        Glide.with(this).load(ApiService.IMAGE_URL + userBean.getTmi_card_photo_opposite()).placeholder(R.mipmap.ic_launcher).into(ivPhoto3);
        // Outside the view-only mode (type 2), shows the audit rejection reason in a dialog; both
        // buttons only dismiss it.
        if (type != 2) {
            DialogUtils.creat(this).showDialog("审核未通过", "原因为：" + userBean.getTmi_audit_desp() + ",请重新修改您的信息", new DialogUtils.NomalDialogListener() {
                @Override
                public void leftClickListener(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void rightClickListener(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }


    }

    @Override
    public UserDetailBean.ListBean getUserData() {
        return userBean;
    }
}
