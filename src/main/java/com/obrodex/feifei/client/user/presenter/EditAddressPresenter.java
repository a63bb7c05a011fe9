/*
 * Validates the address form held by the view and sends it to the server, either as a new address
 * (add) or as a change to an existing one (edit). Both methods read every input through view
 * getters and stop at the first empty field with a toast. Otherwise they run the request on an io
 * thread and handle the result on the main thread. A response code of "100" shows a toast and
 * calls view.success(); any other code, or a failed call, ends in an error toast.
 */
package com.obrodex.feifei.client.user.presenter;

import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.contact.EditAddressContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Description：添加地址
 */
public class EditAddressPresenter extends BasePresenterImpl<EditAddressContact.View> implements EditAddressContact.Presenter {
    /**
     * The view goes to the base presenter; the view field read in the methods below comes from
     * that base class.
     */
    public EditAddressPresenter(EditAddressContact.View view) {
        super(view);
    }

    @Override
    public void add() {
        // Checks run in form order, so with both name and phone empty only the name toast appears;
        // TextUtils.isEmpty treats both null and "" as blank.
        if (TextUtils.isEmpty(view.getName())) {
            ToastUtils.showShortToast("收货人不能为空");
        }else if(TextUtils.isEmpty(view.getTel())){
            ToastUtils.showShortToast("手机号码不能为空");
        }else if(TextUtils.isEmpty(view.getProId()) || TextUtils.isEmpty(view.getCityId()) || TextUtils.isEmpty(view.getRegionId())){
            ToastUtils.showShortToast("收货地址不能空");
        }else if(TextUtils.isEmpty(view.getAddress())){
            ToastUtils.showShortToast("收货详细地址不能空");
        }else {
            // Arguments in order: tmId, name, phone, the three region ids, the detailed address,
            // an empty string, the default flag and the type; only this call sends a type.
            Api.getInstance().addAddress(view.getTmId(), view.getName(), view.getTel(),
                    view.getProId(), view.getCityId(), view.getRegionId(),
                    view.getAddress(), "", view.isDefault(),view.getType())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            // The subscription is handed to the base presenter's addDisposable as
                            // soon as subscribe runs, before the io request starts.
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                            // Only the exact string "100" counts as success; a code such as "200"
                            // goes to the else branch.
                            if (baseJsonBean.getCode().equals("100")) {
                                ToastUtils.showShortToast("设置成功");
                                view.success();
                            } else {
                                // RxJava routes an exception thrown inside the success consumer to
                                // the error consumer below, so server rejections and network
                                // failures share one toast path.
                                throw new ApiException(baseJsonBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // ExceptionHelper turns the throwable into the text shown, including
                            // the ApiException that carries the server's message.
                            String msg = ExceptionHelper.handleException(throwable);
                            ToastUtils.showShortToast(msg);
                        }
                    });
        }
    }

    @Override
    public void edit() {
        // These are the same checks in the same order as in add, so a change to the form rules has
        // to be made in both methods.
        if (TextUtils.isEmpty(view.getName())) {
            ToastUtils.showShortToast("收货人不能为空");
        }else if(TextUtils.isEmpty(view.getTel())){
            ToastUtils.showShortToast("手机号码不能为空");
        }else if(TextUtils.isEmpty(view.getProId()) || TextUtils.isEmpty(view.getCityId()) || TextUtils.isEmpty(view.getRegionId())){
            ToastUtils.showShortToast("收货地址不能空");
        }else if(TextUtils.isEmpty(view.getAddress())){
            ToastUtils.showShortToast("收货详细地址不能空");
        }else {

            // Unlike add, this request also names the address being changed through getAddressId,
            // and it sends no type.
            Api.getInstance().editAddress(view.getTmId(),view.getAddressId(), view.getName(), view.getTel(),
                    view.getProId(), view.getCityId(), view.getRegionId(),
                    view.getAddress(), "", view.isDefault())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            addDisposable(disposable);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                            if (baseJsonBean.getCode().equals("100")) {

                                // The toast text differs from add's, but success still ends in
                                // view.success().
                                ToastUtils.showShortToast("修改成功");
                                view.success();
                            } else {
                                throw new ApiException(baseJsonBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            String msg = ExceptionHelper.handleException(throwable);
                            ToastUtils.showShortToast(msg);
                        }
                    });
        }
    }


}
