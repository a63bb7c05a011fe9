/*
 * Sends the typed feedback straight through Api without a presenter. The request runs on an io
 * thread and its answer comes back on the main thread. The loading dialog opened before the
 * request is closed on both success and error. A reply code other than "100" becomes an
 * ApiException thrown inside the success consumer, which RxJava passes on to the error consumer
 * and its ExceptionHelper.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈: the member writes a text and sends it (feedback/addFeedback, without a picture).
 */
public class FeedbackActivity extends BaseActivity<BasePresenter> {

    private EditText etContent;
    /**
     * Held so onDestroy can cancel a request still running when the screen closes, so no callback
     * reaches a finished activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolBar(true, "意见反馈");
        etContent = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The screen has no presenter. */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Checked after trimming, so text of only whitespace is refused before any dialog or
        // request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        showLoadingDialog("提交中...");
        // The member id falls back to -1, sent as text, when none is stored.
        disposable = Api.getInstance().addFeedback(String.valueOf(SharePreUtils.getInt(context, "tmiId", -1)), content, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        dismissLoadingDialog();
                        // Calling equals on the literal keeps a null code from throwing a
                        // NullPointerException; null counts as a failure.
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        ToastUtils.showShortToast("提交成功，感谢您的反馈");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null if submit never sent a request, as when the text was empty.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
