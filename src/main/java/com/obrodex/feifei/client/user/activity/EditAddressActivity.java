/*
 * One form serves both adding and editing an address. In edit mode onCreate fills it from the
 * passed entry, and the region picker supplies the three region ids. The save button calls
 * EditAddressPresenter's add or edit, and the presenter pulls every value through the getters. On
 * success the screen just closes. The region ids live in fields rather than in the view, so both
 * the entry and the picker write into the same place.
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.contact.EditAddressContact;
import com.obrodex.feifei.client.user.presenter.EditAddressPresenter;

/**
 * Adds or edits one address. Started by ReceiveAddressActivity with "type" (1 home, 2 company,
 * 3 common), "edit", and in edit mode the saved entry as "bean". The region comes from the
 * region picker (request and result 105).
 */
public class EditAddressActivity extends BaseActivity<EditAddressContact.Presenter>
        implements EditAddressContact.View, View.OnClickListener {
    /**
     * Indexed by type - 1: type 1 shows 家庭地址, 2 shows 公司地址, 3 shows 常用地址.
     */
    private static final String[] TITLES = {"家庭地址", "公司地址", "常用地址"};
    private EditText etConsignee;
    private EditText etPhone;
    private TextView tvRegion;
    private EditText etAddress;
    private CheckBox cbDefault;
    private int type;
    private boolean edit;
    private ReceiveAddressBean.AddressItemBean bean;
    /**
     * The region ids stay null until an entry or a picker result sets them, so a new address saved
     * without picking a region sends null ids.
     */
    private String proId;
    private String cityId;
    private String regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        Intent intent = getIntent();
        // Defaults to 3, so a missing type opens the form as a common address.
        type = intent.getIntExtra("type", 3);
        edit = intent.getBooleanExtra("edit", false);
        initToolBar(true, TITLES[type - 1]);
        etConsignee = findViewById(R.id.et_consignee);
        etPhone = findViewById(R.id.et_phone);
        tvRegion = findViewById(R.id.tv_region);
        etAddress = findViewById(R.id.et_address);
        cbDefault = findViewById(R.id.cb_default);
        tvRegion.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // The home, company and common entries share their fields, so one type reads all three.
        bean = (ReceiveAddressBean.AddressItemBean) intent.getSerializableExtra("bean");
        if (edit && bean != null) {
            etConsignee.setText(bean.getTma_consignee());
            etPhone.setText(bean.getTma_phone());
            // The region label joins the province, city and county names with spaces, while the
            // ids below come from the entry's numeric fields turned into text.
            tvRegion.setText(bean.getPname() + " " + bean.getCname() + " " + bean.getOname());
            etAddress.setText(bean.getTma_address());
            // Only a stored flag of exactly 1 checks the box; any other value leaves it unchecked.
            cbDefault.setChecked(bean.getTma_default() == 1);
            proId = String.valueOf(bean.getTma_province_id());
            cityId = String.valueOf(bean.getTma_city_id());
            regionId = String.valueOf(bean.getTma_county_id());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_region:
                startActivityForResult(new Intent(context, SelectProvinceActivity.class), 105);
                break;
            case R.id.btn_save:
                // The edit flag alone picks the call; in edit mode without an entry, getAddressId
                // sends an empty id.
                if (edit) {
                    presenter.edit();
                } else {
                    presenter.add();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with the three ids as Strings and the joined names as "address".
        if (requestCode == 105 && resultCode == 105 && data != null) {
            proId = data.getStringExtra("pid");
            cityId = data.getStringExtra("cid");
            regionId = data.getStringExtra("oid");
            tvRegion.setText(data.getStringExtra("address"));
        }
    }

    @Override
    public EditAddressContact.Presenter initPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    public String getAddressId() {
        // Empty when no entry was passed, as when adding.
        return bean == null ? "" : String.valueOf(bean.getTma_id());
    }

    @Override
    public String getTel() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getName() {
        return etConsignee.getText().toString().trim();
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getProId() {
        return proId;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    @Override
    public String getAddress() {
        return etAddress.getText().toString().trim();
    }

    @Override
    public String isDefault() {
        // Sent as the text "1" or "0", matching the entry's numeric 1 for a default address.
        return cbDefault.isChecked() ? "1" : "0";
    }

    @Override
    public void success() {
        // ReceiveAddressActivity reloads its list in onResume.
        finish();
    }

    @Override
    public String getType() {
        return String.valueOf(type);
    }

    @Override
    public String getTmId() {
        // Gives "-1" when no member id is stored.
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }
}
