/*
 * Each change goes through update, which calls member/updateDetail with one detail slot filled. On
 * code "100" it writes the given key and value to SharePreUtils, then tells the view to refresh.
 * The avatar first goes through an upload, and the returned url feeds update; sex, age bracket and
 * city go straight to update. getUserInfo reads the details, caches two of them, and hands the
 * rest to the view. getAgeList loads the bracket dictionary for the view to pick from, and
 * modifyAge saves the chosen bracket.
 */
package com.obrodex.feifei.client.user.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.obrodex.feifei.client.user.contact.ModifyPhotoContact;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile presenter: loads the member's details and changes the avatar, gender, age bracket and
 * registered city through member/updateDetail, storing each new value where the profile reads it.
 */
public class ModifyPhotoPresenter extends BasePresenterImpl<ModifyPhotoContact.View> implements ModifyPhotoContact.Presenter {

    /** The dictionary code of the age brackets (words/list). */
    private static final String AGE_CODE = "02";

    public ModifyPhotoPresenter(ModifyPhotoContact.View view) {
        super(view);
    }

    /**
     * The picker may take a photo and reads the gallery, so it opens only with both permissions.
     */
    @Override
    public void requestPermission() {
        // RxPermissions is built on the view cast to an Activity. The request emits one Boolean,
        // true only when both permissions are granted.
        addDisposable(new RxPermissions((Activity) view)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            view.selectedImage();
                        } else {
                            ToastUtils.showShortToast("请前往设置中心允许权限！");
                        }
                    }
                }));
    }

    /**
     * Uploads the picked image (add_file, part "file"), then makes its server path the head portrait.
     */
    @Override
    public void modifyPhoto(final String path) {
        // The dialog stays up through both the upload and the update; update's handlers or the
        // error consumer below dismiss it.
        view.showLoadingDialog("上传中...");
        // Wrapping the path with just lets the File and request body be built on the io thread,
        // since flatMap runs on the scheduler that subscribeOn picked.
        addDisposable(Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<UpLoadBean>>() {
                    @Override
                    public ObservableSource<UpLoadBean> apply(String s) throws Exception {
                        File file = new File(s);
                        // The file is sent as it is on disk, under the generic multipart/form-data
                        // type.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        return Api.getInstance().uploadImage(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpLoadBean>() {
                    @Override
                    public void accept(UpLoadBean upLoadBean) throws Exception {
                        // The same url is sent as the picture path and, once the update succeeds,
                        // stored under tmiHeadPortrait.
                        update(upLoadBean.getUrl(), "", "", "", "tmiHeadPortrait", upLoadBean.getUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }

    /**
     * Keeps the age label and the verification state where the profile and the wallet read them,
     * then shows the details.
     */
    @Override
    public void getUserInfo() {
        addDisposable(Api.getInstance().userDetail(view.getTmId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean bean) throws Exception {
                        // On a failed code nothing is cached; the thrown ApiException reaches the
                        // error consumer, which reports it.
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        // The bracket label is stored with put and the verification state with
                        // putInt, as an int from 0 to 3 as listed in UserDetailBean.
                        SharePreUtils.put((Context) view, "twName", bean.getList().getTwName());
                        SharePreUtils.putInt((Context) view, "tmi_autonym_if_attestation", bean.getList().getTmi_autonym_if_attestation());
                        view.getUserInfoSuccess(bean.getList());
                        view.success();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }

    /** 1 male, 2 female. */
    @Override
    public void modifySex(int status) {
        view.showLoadingDialog("");
        // The status goes to the server as text but is stored as an Integer; for example 2 is sent
        // as "2" and kept as 2 under tmiGender.
        update("", String.valueOf(status), "", "", "tmiGender", status);
    }

    @Override
    public void getAgeList() {
        view.showLoadingDialog("");
        // The age brackets come from the same words/list call and BankListBean shape as the bank
        // list, asked for with AGE_CODE.
        addDisposable(Api.getInstance().bankList(AGE_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankListBean>() {
                    @Override
                    public void accept(BankListBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        // names follows bean.getList() in order, so a position picked from names
                        // indexes the same bracket in the list passed alongside it.
                        List<String> names = new ArrayList<>();
                        for (BankListBean.ListBean age : bean.getList()) {
                            names.add(age.getTw_name());
                        }
                        view.showAgeList(bean.getList(), names);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }

    /** Sends the bracket's id and keeps its label. */
    @Override
    public void modifyAge(String ageName, int id) {
        view.showLoadingDialog("");
        // The id fills the age slot, while the label is kept under twName, the same key
        // getUserInfo fills with the label from the server.
        update("", "", String.valueOf(id), "", "twName", ageName);
    }

    /** Called with the picked city's id and name; sends the id and keeps the name. */
    @Override
    public void modifyAddress(String cityId, String cityName) {
        view.showLoadingDialog("");
        // The city id fills the last, address, slot of updateDetail; the name is kept under cname.
        update("", "", "", cityId, "cname", cityName);
    }

    /**
     * member/updateDetail with the one detail given (the others empty, so unchanged); on success
     * stores value under key and refreshes the profile. The loading dialog is already showing.
     */
    private void update(String picturePath, String sex, String age, String address, final String key, final Object value) {
        // The slot after sex is the one ModifyPhonePresenter fills with the new phone, and the one
        // after the picture is always empty; both stay empty here.
        addDisposable(Api.getInstance().updateUserInfo(view.getTmId(), picturePath, "", sex, "", age, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        view.dismissLoadingDialog();
                        // A code other than "100" is thrown so the error consumer reports it; the
                        // dialog is already dismissed and nothing is stored.
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        // value keeps its own type when stored: an Integer for tmiGender and a
                        // String for the other keys passed in here.
                        SharePreUtils.put((Context) view, key, value);
                        ToastUtils.showShortToast("修改成功");
                        view.success();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                }));
    }
}
