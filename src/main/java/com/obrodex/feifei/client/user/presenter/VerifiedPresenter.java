/*
 * Drives the identity verification screen: uploads up to three ID card photos, keeps the server
 * URLs they return, and submits them with the typed name and card number. upDataPhoto is called
 * once per picked photo and writes one of the three path fields. setLayoutWithType can fill those
 * same fields from earlier user data. confirm reads whatever the fields hold at that moment, so
 * uploads or setLayoutWithType must run before it for the paths to be set. The view must also be a
 * Context, because the constructor and confirm cast it to read and write shared preferences.
 */
package com.obrodex.feifei.client.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.obrodex.feifei.client.user.contact.VerifiedConstact;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VerifiedPresenter extends BasePresenterImpl<VerifiedConstact.VerifiedView> implements VerifiedConstact.VerifiedPresenter {
    /**
     * Server URLs of the hand-held, front and back photos; each stays null until an upload or
     * setLayoutWithType sets it.
     */
    private String pathOne;
    private String pathTwo;
    private String pathThere;

    private String tmiId;

    public VerifiedPresenter(VerifiedConstact.VerifiedView view) {
        super(view);
        // Read once at construction; when no id is stored the default -1 turns into the string
        // "-1".
        tmiId =String.valueOf( SharePreUtils.getInt((Context)view,"tmiId",-1));
    }

    @Override
    public void upDataPhoto() {
        // Local file path of the picked image; the same path is later handed back to the view.
        final String imageUrl = view.getImageUrl();
        // The request code of this call, so each upload's answer fills the slot it was picked for.
        final int type = view.getRequestCode();
        // Emits the single path on an io thread so the file read and the upload stay off the main
        // thread.
        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(imageUrl);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<UpLoadBean>>() {
            @Override
            public ObservableSource<UpLoadBean> apply(String s) throws Exception {
                //创建 RequestBody，用于封装构建RequestBody
                File file = new File(s);
                // Wraps the whole file as the request body; the part name "file" is the form field
                // the upload endpoint receives.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //MultipartBody.Part，这里的partName是用file
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                return Api.getInstance().uploadImage(body);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpLoadBean>() {
            @Override
            public void accept(UpLoadBean upLoadBean) throws Exception {
                // URL of the stored image as returned by the server; this, not the local path, is
                // what confirm sends.
                String  imgUrl=upLoadBean.getUrl();
                // 114/115/116: request codes of the three ID card photos
                switch (type) {
                    case 114:
                        // The view is given the local path to display, while the field keeps the
                        // server URL.
                        view.upLoadImageOneSuccss(imageUrl);
                        pathOne=imgUrl;
                        break;
                    case 115:
                        view.upLoadImageTwoSuccss(imageUrl);
                        pathTwo=imgUrl;
                        break;
                    case 116:
                        view.upLoadImageThereSuccss(imageUrl);
                        pathThere=imgUrl;
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failed uploads leave the matching path field unchanged.
                ExceptionHelper.handleException(throwable);
            }
        }));
    }

    @Override
    public void confirm() {


        String tmiName=view.getTmiName();
        String cardNum=view.getCardNum();
        // Name is checked before card number, so with both empty only the name message shows.
        if (TextUtils.isEmpty(tmiName)){
            ToastUtils.showShortToast("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(cardNum)){
            ToastUtils.showShortToast("身份证号不能为空");
            return;
        }
       // Not wrapped in addDisposable here; doOnSubscribe below registers the disposable once
       // subscription starts.
       Api.getInstance().attestation(tmiId,tmiName,cardNum,pathOne,pathTwo,pathThere)
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on subscription, so the loading dialog appears before the request
                        // is made.
                        view.showLoadingDialog(null);
                        addDisposable(disposable);

                    }
                })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseJsonBean>() {
            @Override
            public void accept(BaseJsonBean baseJsonBean) throws Exception {
                view.dismissLoadingDialog();
                // Only code "100" counts as success; any other code goes to the throw below.
                if ("100".equals(baseJsonBean.getCode())) {
                    ToastUtils.showShortToast("提交审核成功");
                    // Stores 2 under this key so other screens reading it see the new state
                    // without a reload.
                    SharePreUtils.putInt((Context)view,"tmiAutonymIfAttestation",2);
                    view.commitSuccess();

                }else{
                    // An exception thrown inside the success consumer is routed by RxJava to the
                    // error consumer, which closes the loading dialog.
                    throw new ApiException(baseJsonBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(java.lang.Throwable throwable) throws Exception {
                view.dismissLoadingDialog();
                ExceptionHelper.handleException(throwable);

            }
        });
    }

    @Override
    public void setLayoutWithType() {
        int type = view.getType();
        // For types 2 and 3 the earlier photo URLs are preloaded, so confirm can resubmit them
        // without new uploads; other types leave the fields as they are.
        switch (type) {
            case 2:
            case 3:
                view.setFailedLayout();
                UserDetailBean.ListBean userData = view.getUserData();

                pathOne = userData.getTmi_card_photo_hand();
                pathTwo = userData.getTmi_card_photo_positive();
                pathThere = userData.getTmi_card_photo_opposite();
                break;
        }

    }

}
