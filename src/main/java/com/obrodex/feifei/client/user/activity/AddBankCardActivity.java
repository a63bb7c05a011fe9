/*
 * First step of adding a bank card: the user picks an issuing bank and types a card number, then
 * moves on to AddBankCardNextActivity. Tapping the bank row asks the presenter for the bank list,
 * which comes back through showBankList and opens a bottom picker; the chosen entry sets twId and
 * twName. The next button defers to presenter.confirm. toAddBank then passes twId and the typed
 * number to the next screen as the extras "twId" and "bankNum".
 */
package com.obrodex.feifei.client.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.view.SelectTimeDialogUtil;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.contact.AddBankCardContact;
import com.obrodex.feifei.client.user.presenter.SelectBankPresenter;

import java.util.List;

public class AddBankCardActivity extends BaseActivity<SelectBankPresenter> implements View.OnClickListener, AddBankCardContact.SelectBankView {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.cl_bank_name)
    ConstraintLayout clBankName;
    @BindView(R.id.edt_bank_num)
    EditText edtBankNum;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Parallel to BankItem: index i among the picker's names must be index i here, because the
     * picker position is used directly to look up the bank.
     */
    private List<BankListBean.ListBean> bankInfoList;
    private List<String> BankItem;
    private int currentSelection;
    private String twName;
    /**
     * twId stays 0 and twName stays null until a bank is picked, so getBankName returns null
     * before any selection.
     */
    private int twId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Binding must follow setContentView and come before initListener, which dereferences the
        // bound views.
        ButterKnife.bind(this);
        initToolBar(true, "添加银行卡");
        initListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_bank_name:
                presenter.getBankList();
                break;
            case R.id.btn_next:
                presenter.confirm();
                break;
        }
    }

    private void showBankNameDialog() {
        SelectTimeDialogUtil dialogUtil = new SelectTimeDialogUtil.Builder(this)
                .setTitle("选择发卡银行")
                .setItemOneData(BankItem)
                .creat();
        dialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow popWindow) {
                popWindow.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String currentText) {
                // The first wheel's position indexes bankInfoList. For example, picking the third
                // name gives 2, and twId and twName then come from bankInfoList.get(2).
                currentSelection = dialogUtil.getCurrentSelection().get(0);
                if (bankInfoList != null) {
                    twId = bankInfoList.get(currentSelection).getTw_id();
                    twName = bankInfoList.get(currentSelection).getTw_name();
                    tvBankName.setText(twName);
                }
                dialog.dissmiss();
            }
        }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initListener() {
        clBankName.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public SelectBankPresenter initPresenter() {
        return new SelectBankPresenter(this);
    }

    @Override
    public void showBankList(List<BankListBean.ListBean> mBankInfoList, List<String> mBankNamelist) {
        // Each call replaces both lists and opens a fresh picker.
        this.BankItem = mBankNamelist;
        this.bankInfoList = mBankInfoList;
        showBankNameDialog();
    }

    @Override
    public String getBankName() {
        return twName;
    }

    @Override
    public String getBankNum() {
        return edtBankNum.getText().toString();

    }

    @Override
    public void toAddBank() {
        Intent intent = new Intent(this, AddBankCardNextActivity.class);
        intent.putExtra("twId", twId);
        intent.putExtra("bankNum", edtBankNum.getText().toString());
        startActivity(intent);
        // finish removes this step from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
