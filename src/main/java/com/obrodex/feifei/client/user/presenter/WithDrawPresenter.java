/*
 * Runs a withdrawal: withdraw checks the chosen bank card and the typed amount, then
 * showPayPsdDialog asks for the payment password, and once the password is fully entered the
 * overloaded withdraw sends the request. The dialog is kept in a field so the request's success
 * path can close it.
 */
package com.obrodex.feifei.client.user.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.WithDrawContact;
import com.obrodex.feifei.client.view.PsdInputView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WithDrawPresenter extends BasePresenterImpl<WithDrawContact.View> implements WithDrawContact.Presenter {

    /**
     * Set by showPayPsdDialog and used by the success path of the request; that path expects the
     * dialog to have been shown first.
     */
    private Dialog dialog;

    public WithDrawPresenter(WithDrawContact.View view) {
        super(view);
    }

    @Override
    public void withdraw() {

        // A bank id of -1 is treated as no card selected.
        if (view.getBankId() == -1) {
            ToastUtils.showShortToast("请选择银行卡");
            return;
        }
        String money = view.getMoney();
        // Empty input returns without a message. Non-empty text that does not parse as a double,
        // such as "1,5" typed where the decimal separator is a comma, is refused with a message.
        if (!TextUtils.isEmpty(money)) {
            final Double withdrawMoney;
            try {
                withdrawMoney = Double.valueOf(money);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请输入正确的金额");
                return;
            }
            // Zero and negative amounts are refused; "0" and "-5" both stop here.
            if (withdrawMoney <= 0.0) {
                ToastUtils.showShortToast("提现金额必须大于0.00元");
                return;
            }
            // Balance is compared as a double; with a balance of "30.00", typing "50" stops here
            // while "30" passes.
            if (withdrawMoney > Double.valueOf(view.getBalance())) {
                ToastUtils.showShortToast("提现金额超出余额");
                return;
            }

            // The amount only reaches the server after the password dialog collects a password.
            showPayPsdDialog(withdrawMoney);
        }
    }

    public void showPayPsdDialog(Double withdrawMoney) {
        // The view is cast to Activity both to inflate the dialog and to measure the screen.
        DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_pay);
        dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                // The left button closes the dialog and sends the user to the password reset flow;
                // the right button only closes it.
                dialog.dismiss();
                view.forgetPsd();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized to 80% of the screen width; on a 1080 px wide screen that is 864 px.
        lp.width = (int) (ScreenSizeUtils.getInstance((Activity) view).getScreenWidth() * 0.8f);

        dialogWindow.setAttributes(lp);

        dialog.show();

        PsdInputView psdInputView = dialogUtils.getView().findViewById(R.id.psd_view);
        TextView title = dialogUtils.getView().findViewById(R.id.dialog_normal_title);
        title.setText("请输入支付密码");

        psdInputView.setInputCallBack(new PsdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Each completed password entry starts a request with the amount checked earlier.
                withdraw(withdrawMoney, result);
            }
        });
    }

    public void withdraw(Double withdrawMoney, String payPsd) {
        // The amount is sent as Double text, so 100 becomes "100.0" and 12.5 stays "12.5".
        Api.getInstance().withdraw(view.getTmiId(), String.valueOf(withdrawMoney), String.valueOf(view.getBankId()), payPsd)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        // On code "100" the password dialog is closed as well; on failure it stays
                        // open for another attempt.
                        if (baseJsonBean.getCode().equals("100")) {
                            dialog.dismiss();
                            view.success();
                            view.dismissLoadingDialog();
                        } else {
                            // RxJava routes this exception to the error consumer below, which
                            // shows the message and hides the loading dialog.
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The text handleException returns is shown to the user as a toast.
                        String exception = ExceptionHelper.handleException(throwable);
                        ToastUtils.showShortToast(exception);
                        view.dismissLoadingDialog();
                    }
                });

    }
}
