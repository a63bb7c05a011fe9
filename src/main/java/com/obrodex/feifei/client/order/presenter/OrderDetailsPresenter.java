/*
 * Drives the order detail screen: loading the detail, confirming receipt, rating the order, paying
 * with a password and starting Alipay or WeChat payments. Each server call runs on the io
 * scheduler, registers its subscription and shows a loading dialog. On the main thread it treats
 * code "100" as success and throws ApiException otherwise, so the error consumer closes dialogs
 * and reports. The view is cast to Activity for dialogs, permissions and payment helpers, so it
 * must be one. starValue links the rating dialog's callbacks, and aliPayUtils is reused across
 * payments.
 */
package com.obrodex.feifei.client.order.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.azhong.ratingbar.OnChangeListener;
import com.azhong.ratingbar.RatingBar;
import com.google.gson.Gson;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.PayBean;
import com.obrodex.feifei.client.order.bean.OrderDetailBean;
import com.obrodex.feifei.client.order.contact.OrderDetailsContact;
import com.obrodex.feifei.client.utils.AliPayUtils;
import com.obrodex.feifei.client.utils.PayResultConstant;
import com.obrodex.feifei.client.view.PsdInputView;
import com.obrodex.feifei.client.wxapi.WxPayUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsPresenter extends BasePresenterImpl<OrderDetailsContact.View> implements OrderDetailsContact.Presenter {

    /**
     * Holds the rating chosen in the evaluate dialog; -1 means no star has been picked, which
     * blocks the submit request.
     */
    private int starValue = -1;
    /**
     * Created on the first Alipay payment and reused after that; its result callback is replaced
     * on each payment.
     */
    private AliPayUtils aliPayUtils;

    public OrderDetailsPresenter(OrderDetailsContact.View view) {
        super(view);
    }

    @Override
    public void confirmReceipt() {
        // The cast requires the view to be an Activity. The left button only closes the prompt.
        // The right one sends the confirmation and leaves the prompt open until a reply or error
        // arrives; both handlers then dismiss it.
        final DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_pay);
        dialogUtils.showDialog("确认收货", "请确认收货吗？", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(final Dialog dialog) {
                Api.getInstance().confirmReceipt(view.getMemberId(), view.getToId())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                addDisposable(disposable);
                                view.showLoadingDialog("");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseJsonBean>() {
                            @Override
                            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                                dialog.dismiss();
                                view.dismissLoadingDialog();
                                // Comparing from the constant side means a null code does not
                                // throw NullPointerException and falls into the ApiException
                                // branch.
                                if (!"100".equals(baseJsonBean.getCode()))
                                    throw new ApiException(baseJsonBean.getMessage());
                                ToastUtils.showShortToast("确认成功");
                                view.success();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dialog.dismiss();
                                view.dismissLoadingDialog();
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            }
        });
    }

    @Override
    public void evaluate() {
        // Reset on each opening so a star picked in an earlier dialog cannot be submitted from
        // this one.
        starValue = -1;
        final View v = ((Activity) view).getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
        final AlertDialog dialog = new AlertDialog.Builder((Activity) view)
                .setTitle(" ")
                .setView(v)
                .show();
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.rating_bar);
        final TextView tvStar = (TextView) v.findViewById(R.id.tv_star);
        ratingBar.setOnStarChangeListener(new OnChangeListener() {

            private String[] starTexts = new String[]{"很差", "差", "好", "很好", "非常好"};

            @Override
            public void onChange(int star) {
                // Star 0 is ignored and keeps the previous choice. Stars 1 to 5 index the labels;
                // for example, star 3 reads starTexts[2], "好". The labels cover only that range.
                if (star != 0) {
                    starValue = star;
                    tvStar.setText(starTexts[star - 1]);
                }
            }
        });
        v.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Without braces the if guards only the request chain. With no star chosen nothing
                // is sent, yet the dialog below still closes. A sent request keeps running after
                // the dismissal and reports to the view.
                if (starValue != -1)
                    Api.getInstance().evaluate(view.getMemberId(), view.getToId(), String.valueOf(starValue))
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    addDisposable(disposable);
                                    view.showLoadingDialog("");
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseJsonBean>() {
                                @Override
                                public void accept(BaseJsonBean jsonBean) throws Exception {
                                    view.dismissLoadingDialog();
                                    if (!"100".equals(jsonBean.getCode()))
                                        throw new ApiException(jsonBean.getMessage());
                                    ToastUtils.showShortToast("评价成功");
                                    view.success();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    view.dismissLoadingDialog();
                                    ExceptionHelper.handleException(throwable);
                                }
                            });
                dialog.dismiss();
            }
        });
    }

    @Override
    public void pay() {
        // The dialog_pay layout carries the password field and title, which are looked up after
        // the dialog is shown.
        DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_pay);
        // The left button opens the forgot-password flow without closing the dialog; the right
        // button closes it.
        final Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                view.forgetPassword();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen, so a 1080 px screen gives 864 px; the attributes are
        // applied before show().
        lp.width = (int) (ScreenSizeUtils.getInstance((Activity) view).getScreenWidth() * 0.8f);
        dialogWindow.setAttributes(lp);
        dialog.show();
        PsdInputView psdInputView = (PsdInputView) dialogUtils.getView().findViewById(R.id.psd_view);
        ((TextView) dialogUtils.getView().findViewById(R.id.dialog_normal_title)).setText("请输入支付密码");
        psdInputView.setInputCallBack(new PsdInputView.InputCallBack() {
            // Fires once the password field is filled. The entered text goes out as the last
            // argument of payForAmount, with the view's platform and location and the fixed "1".
            @Override
            public void onInputFinish(String result) {
                Api.getInstance().payForAmount(view.getMemberId(), view.getToId(), "1", view.getPayPlatform(), view.getLon(), view.getLat(), result)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                addDisposable(disposable);
                                view.showLoadingDialog("");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseJsonBean>() {
                            @Override
                            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                                // The password dialog closes on both success and failure, so
                                // trying again needs a new pay() call.
                                dialog.dismiss();
                                view.dismissLoadingDialog();
                                if (!"100".equals(baseJsonBean.getCode()))
                                    throw new ApiException(baseJsonBean.getMessage());
                                ToastUtils.showShortToast("支付成功");
                                view.success();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dialog.dismiss();
                                view.dismissLoadingDialog();
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            }
        });
    }

    @Override
    public void requestPermission() {
        // RxPermissions needs the Activity; its single Boolean is true only when the permission is
        // granted, and only then is view.call reached.
        RxPermissions rxPermissions = new RxPermissions((Activity) view);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                if (value)
                    view.call();
                else
                    ToastUtils.showShortToast("请前往设置中心允许权限！");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkPayPassword() {
    }

    @Override
    public void getOrderDetails() {
        // Loads the detail for the view's order id; on code "100" the detail goes to setData.
        // Otherwise the ApiException reaches the error consumer, which also logs the handled
        // message.
        Api.getInstance().orderDetail(view.getToId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        view.dismissLoadingDialog();
                        if (!"100".equals(orderDetailBean.getCode()))
                            throw new ApiException(orderDetailBean.getMessage());
                        view.setData(orderDetailBean.getDetail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public void requestTimPermission() {
        // With two permissions the single Boolean is true only if both are granted, and loginTim
        // runs only then.
        RxPermissions rxPermissions = new RxPermissions((Activity) view);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value)
                            view.loginTim();
                        else
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addMoneyHistory(final String way) {
        // The argument order here is latitude then longitude. The reply arrives as raw JSON text
        // so it can be read twice: first as BaseJsonBean for the code, then as the bean for the
        // chosen way.
        Api.getInstance().pay(view.getToId(), way, "1", "1", view.getLat(), view.getLon()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("");
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.dismissLoadingDialog();
                        BaseJsonBean baseJsonBean = new Gson().fromJson(s, BaseJsonBean.class);
                        // Unlike the other handlers this compares from the code side, so a missing
                        // code throws NullPointerException, which also ends in the error consumer.
                        if (!baseJsonBean.getCode().equals("100"))
                            throw new ApiException(baseJsonBean.getMessage());
                        // Only "alipay" and "wechat" start a payment; any other way string passes
                        // the code check and does nothing further.
                        switch (way) {
                            case "alipay":
                                AliPayBean aliPayBean = new Gson().fromJson(s, AliPayBean.class);
                                // The view serves as both the Context and the Activity for the
                                // helper.
                                if (aliPayUtils == null)
                                    aliPayUtils = new AliPayUtils((Context) view, (Activity) view);
                                // The callback is set before payV2 so the outcome reaches these
                                // handlers; only success calls view.success, while failure just
                                // shows a toast.
                                aliPayUtils.setPayResultConstant(new PayResultConstant() {
                                    @Override
                                    public void paySuccess() {
                                        ToastUtils.showShortToast("支付成功");
                                        view.success();
                                    }

                                    @Override
                                    public void payFail() {
                                        ToastUtils.showShortToast("支付失败");
                                    }
                                });
                                aliPayUtils.payV2(aliPayBean.getAlipayAppPay());
                                break;
                            case "wechat":
                                PayBean payBean = new Gson().fromJson(s, PayBean.class);
                                Log.i("CMW:PAY——4", "" + String.valueOf(System.currentTimeMillis()));
                                // A new helper is built for each payment. Its fields come from the
                                // re-parsed PayBean, with "Sign=WXPay" as the fixed package value
                                // of a WeChat app-pay request.
                                WxPayUtils wxPayUtils = new WxPayUtils((Context) view);
                                wxPayUtils.pay_wechat(payBean.getAppId(), payBean.getPartnerId(), payBean.getPrepayId(), payBean.getNonceStr(), payBean.getTimeStamp(), "Sign=WXPay", payBean.getPaySign());
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This handles request failures, a non-"100" code and JSON parse errors
                        // raised in the success consumer above.
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }
}
