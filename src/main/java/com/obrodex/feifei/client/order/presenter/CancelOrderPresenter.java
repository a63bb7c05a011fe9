/*
 * Sends an order cancellation request and turns the server's reply into a view callback.
 * cancelOrder runs the request on the io scheduler and shows a loading dialog while it is pending.
 * On the main thread it then either confirms the cancellation, hands an overtime charge to the
 * view, or reports the error.
 */
package com.obrodex.feifei.client.order.presenter;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.order.bean.OverTimedata;
import com.obrodex.feifei.client.order.contact.CancelOrderContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CancelOrderPresenter extends BasePresenterImpl<CancelOrderContact.View> implements CancelOrderContact.Presenter {

    public CancelOrderPresenter(CancelOrderContact.View view) {
        super(view);
    }

    @Override
    public void cancelOrder() {

        // These two reads only feed the debug logs; the request below asks the view again for the
        // same values.
        String ToId = view.getToId();
        String reason = view.getCancleDesp();

        Log.d("cancelOrder_000",ToId);
        Log.d("cancelOrder_001",reason);

        Api.getInstance().cancleOrder(view.getToId(),"1",view.getCancleDesp()).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the thread that called cancelOrder, because doOnSubscribe
                        // sits below subscribeOn; the subscription is registered before the dialog
                        // opens.
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<OverTimedata>() {
                    @Override
                    public void accept(OverTimedata overTimedata) throws Exception {
                        view.dismissLoadingDialog();

                        Log.d("cancelOrder_002",overTimedata.getCode());
                        // Code "100" means the cancel went through. Code "300" passes the view's
                        // own overtime amount plus the reply's tmcpId, as a string, to
                        // cancleMoney_OverTime.
                        if(overTimedata.getCode().equals("100")){
                            view.setData();
                        }else if(overTimedata.getCode().equals("300")){
                            Log.d("cancelOrder_003", view.getTsOvertimeMoney());
                            Log.d("cancelOrder_004",String.valueOf(overTimedata.getData().getTmcpId()));
                            view.cancleMoney_OverTime(view.getTsOvertimeMoney(), String.valueOf(overTimedata.getData().getTmcpId()));
                        }else {
                            // Throwing inside the success consumer makes RxJava route the
                            // exception to the error consumer below, as does a null code here, so
                            // every other reply ends with the dialog dismissed.
                            throw new ApiException(overTimedata.getMessage());
                        }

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
}
