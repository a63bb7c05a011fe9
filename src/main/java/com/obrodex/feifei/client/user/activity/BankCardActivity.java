/*
 * Shows the logged-in member's bank cards in a list that BankCardPresenter reloads on every
 * resume. Adapter events go back to the presenter: the delete event asks for confirmation and then
 * deletes by card id, and a tap in select mode hands the card back to the caller. The presenter
 * answers through setCardData, cleanData and deleteCardOk, and reads the member id from stored
 * preferences through getMemberId.
 */
package com.obrodex.feifei.client.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.adapter.BankCardAdapter;
import com.obrodex.feifei.client.user.bean.BankCardBean;
import com.obrodex.feifei.client.user.contact.BankCardContact;
import com.obrodex.feifei.client.user.presenter.BankCardPresenter;

import java.util.List;

/**
 * The member's bank cards: a long press deletes one, the button adds one. Opened with "select"
 * true (by WithDrawActivity, request 117), a tap returns the card with result 117 and the extras
 * "tmbiId", "account" and "name".
 */
public class BankCardActivity extends BaseActivity<BankCardContact.Presenter> implements BankCardContact.View {
    private BankCardAdapter adapter;
    /**
     * Read once in onCreate; when false, a tap on a card does nothing.
     */
    private boolean select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initToolBar(true, "银行卡");
        select = getIntent().getBooleanExtra("select", false);
        RecyclerView rvBankCard = findViewById(R.id.rv_bank_card);
        rvBankCard.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter();
        rvBankCard.setAdapter(adapter);
        adapter.setBackCardListener(new BankCardAdapter.BankCardListener() {
            @Override
            public void onDelete(int position) {
                // The card id is taken now and captured by the dialog, so confirming deletes this
                // card even if the list reloads while the dialog is open.
                confirmDelete(adapter.getData().get(position).getTmbi_id());
            }

            @Override
            public void onItemClick(int position) {
                if (select) {
                    BankCardBean.ListBean bean = adapter.getData().get(position);
                    // The result code is 117 rather than RESULT_OK, so the caller must test for
                    // this code; finish closes the list right after.
                    setResult(117, new Intent().putExtra("tmbiId", bean.getTmbi_id())
                            .putExtra("account", bean.getTmbi_account()).putExtra("name", bean.getBankName()));
                    finish();
                }
            }
        });
        findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AddBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a card added in AddBankCardNextActivity shows up.
        presenter.getCardData();
    }

    private void confirmDelete(final int cardId) {
        new DialogUtils(this).showDialog("提示", "是否删除这张银行卡？", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                // The dialog closes before the request; the list reloads only when deleteCardOk
                // comes back, not here.
                presenter.deleteCard(cardId);
            }
        });
    }

    @Override
    public BankCardContact.Presenter initPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public String getMemberId() {
        // The stored member id is an int turned into text; with none stored this gives "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    @Override
    public void setCardData(List<BankCardBean.ListBean> cardList) {
        adapter.setNewData(cardList);
    }

    @Override
    public void cleanData() {
        // Passing null to setNewData empties the list instead of keeping the previous cards on
        // screen.
        adapter.setNewData(null);
    }

    @Override
    public void deleteCardOk() {
        ToastUtils.showShortToast("删除成功");
        // Reloads from the server so the removed card disappears, rather than removing it from the
        // adapter locally.
        presenter.getCardData();
    }
}
