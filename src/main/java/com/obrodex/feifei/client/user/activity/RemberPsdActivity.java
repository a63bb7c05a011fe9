/*
 * Drives a two-step password reset screen. Step one takes a phone number and a verification code,
 * and step two takes the new password twice. Both buttons hand their clicks to ForgetPsdPresenter,
 * and the UserConstact.ForgetPsdView methods expose the inputs and let the screen be updated.
 * translationX is shared state: the entry animation in onCreate sets it and showNext reuses it, so
 * initAnimaltion must run before showNext.
 */
package com.obrodex.feifei.client.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseSwipActivity;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.UserConstact;
import com.obrodex.feifei.client.user.presenter.ForgetPsdPresenter;

public class RemberPsdActivity extends BaseSwipActivity<ForgetPsdPresenter> implements UserConstact.ForgetPsdView, View.OnClickListener {


    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_v_code)
    EditText etVCode;
    @BindView(R.id.btn_get_vcode)
    TextView btnGetVcode;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.et_input_psd)
    EditText etInputPsd;
    @BindView(R.id.et_confirm_psd)
    EditText etConfirmPsd;
    @BindView(R.id.ll_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // The bind must come after setContentView so the ids resolve. It must also come before
        // initAnimaltion and initListener, which touch the bound views.
        ButterKnife.bind(this);
        initToolBar(true, "忘记密码");
        initAnimaltion();
        initListener();
    }

    /**
     * Off-screen x offset for the step-two panel: screen width minus 10 dp in pixels. On a 1080 px
     * wide screen where dip2px(10) gives 30, it is 1050.
     */
    private int translationX;

    private void initAnimaltion() {
        int dip2px = ScreenSizeUtils.getInstance(context).dip2px(10);
        int screenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        translationX = screenWidth - dip2px;
        // Slides step two from its laid-out position to translationX over 300 ms, parking it near
        // the right edge.
        ObjectAnimator stepOne = ObjectAnimator.ofFloat(llStepTwo,
                "translationX", 0, screenWidth - dip2px);
        stepOne.setDuration(300);
        stepOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The panel is made visible only once it has reached translationX, so it first
                // appears already moved aside.
                llStepTwo.setVisibility(View.VISIBLE);
            }
        });
        stepOne.start();
    }

    private void initListener() {
        btnConfirm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
    }

    @Override
    public ForgetPsdPresenter initPresenter() {
        return new ForgetPsdPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                presenter.confirm();
                break;
            case R.id.btn_get_vcode:
                presenter.getVcode();
                break;
        }
    }

    @Override
    public String getPhone() {
        return etInputPhone.getText().toString();
    }

    @Override
    public void setGetCodeText(String text, boolean isEnable) {
        btnGetVcode.setText(text);
        btnGetVcode.setEnabled(isEnable);
    }

    /**
     * Returns the confirm button's current label, which showNext changes once the switch to step
     * two has finished.
     */
    @Override
    public String getBtnText() {
        return btnConfirm.getText().toString();
    }

    @Override
    public void showNext() {
        // Step one moves left by its own width plus 30 dp so it fully clears the left edge. With a
        // 1000 px panel and a 90 px margin it ends at -1090, while step two runs from translationX
        // back to 0 over the same 400 ms.
        int dip2px = ScreenSizeUtils.getInstance(context).dip2px(30);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new LinearInterpolator());
        ObjectAnimator stepOne = ObjectAnimator.ofFloat(llStepOne,
                "translationX", 0, -(llStepOne.getWidth() + dip2px));
        ObjectAnimator stepTwo = ObjectAnimator.ofFloat(llStepTwo,
                "translationX", translationX, 0);
        animatorSet.play(stepOne).with(stepTwo);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The label changes only when the animation ends, so it keeps its previous text
                // while the panels are moving.
                btnConfirm.setText("确定");
            }
        });
        animatorSet.start();

    }

    @Override
    public void showConfirm() {
        presenter.confirmChangePsd();
    }

    @Override
    public String getNewPsd() {
        return etInputPsd.getText().toString();
    }

    @Override
    public String getNewPsdAgain() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public String getVcode() {
        return etVCode.getText().toString();
    }

    @Override
    public void changePsdSuccess() {
        ToastUtils.showShortToast("修改密码成功");
        finish();
    }
}
