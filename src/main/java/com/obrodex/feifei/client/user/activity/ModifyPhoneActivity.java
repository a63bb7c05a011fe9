/*
 * Changes the bound phone number in two steps: the old number and its code are verified first,
 * then the new number and its code are bound. Clicks on the two code buttons and on the verify and
 * bind buttons all go to the presenter, which reads the inputs back through the getters. verifyOk
 * hides the old-number panel, shows the new one and sets isNextStep, and bindOk closes the screen.
 * A 3D flip of the container, built from startRotation, DisplayListener and SwapViews, swaps the
 * same two panels with an animation.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.Rotate3dAnimation;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.ModifyPhoneContact;
import com.obrodex.feifei.client.user.presenter.ModifyPhonePresenter;

public class ModifyPhoneActivity extends BaseActivity<ModifyPhoneContact.Presenter> implements View.OnClickListener, ModifyPhoneContact.View {
  @BindView(R.id.tv_old_phone)
  EditText tvOldPhone;
  @BindView(R.id.tv_old_code)
  TextView tvOldCode;
  @BindView(R.id.cl_old)
  ConstraintLayout clOld;

  @BindView(R.id.edt_new_phone)
  EditText edtNewPhone;
  @BindView(R.id.tv_new_code)
  TextView tvNewCode;
  @BindView(R.id.cl_new)
  ConstraintLayout clNew;

  @BindView(R.id.container)
  ConstraintLayout container;

  @BindView(R.id.btn_verify)
  Button btnVerify;
  @BindView(R.id.btn_bind)
  Button btnBind;

  @BindView(R.id.edt_old_code)
  EditText edtOldCode;
  @BindView(R.id.edt_new_code)
  EditText edtNewCode;
  /**
   * False until verifyOk runs. It decides whether text sent to setGetCodeText also reaches the
   * new-number code button.
   */
  private boolean isNextStep;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_phone);
    ButterKnife.bind(this);
    initToolBar(true, "换绑手机");
    initListener();
    String phone = getIntent().getStringExtra("phone");
    // The old number is prefilled only when the extra is non-empty and is not the literal text
    // "null", which keeps that word out of the field.
    if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
      tvOldPhone.setText(phone);
      tvOldPhone.setSelection(phone.length());
    }
  }

  @Override
  public void verifyOk() {
    clOld.setVisibility(View.GONE);
    clNew.setVisibility(View.VISIBLE);
    isNextStep = true;
  }

  /**
   * Setup a new 3D rotation on the container view.
   *
   */
  private void startRotation() {
    // Find the center of the container
    final float centerX = container.getWidth() / 2.0f;
    // The pivot is the container's center, so the container must already be laid out; before
    // layout, width and height are both 0.
    final float centerY = container.getHeight() / 2.0f;

    // Create a new 3D rotation with the supplied parameter
    // The animation listener is used to trigger the next animation
    final Rotate3dAnimation rotation =
            new Rotate3dAnimation(0, 90, centerX, centerY, 310.0f, true);
    // The first half turns from 0 to 90 degrees in 500 ms while accelerating. It keeps its end
    // state so the container stays edge-on until the swap.
    rotation.setDuration(500);
    rotation.setFillAfter(true);
    rotation.setInterpolator(new AccelerateInterpolator());
    rotation.setAnimationListener(new DisplayListener());

    container.startAnimation(rotation);
  }

  /**
   * This class listens for the end of the first half of the animation.
   * It then posts a new action that effectively swaps the views when the container
   * is rotated 90 degrees and thus invisible.
   */
  private final class DisplayListener implements Animation.AnimationListener {
    DisplayListener() {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // Posting defers the swap to the container's message queue instead of running it inside the
      // animation callback.
      container.post(new SwapViews());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  /**
   * This class is responsible for swapping the views and start the second
   * half of the animation.
   */
  private final class SwapViews implements Runnable {

    @Override
    public void run() {
      // Recomputes the center in case the container changed size during the first half.
      final float centerX = container.getWidth() / 2.0f;
      final float centerY = container.getHeight() / 2.0f;
      clOld.setVisibility(View.GONE);
      clNew.setVisibility(View.VISIBLE);

      // The second half runs from 270 to 360 degrees. Since 270 is edge-on just like 90, the new
      // panel appears to continue the same turn.
      Rotate3dAnimation rotation =
              new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
      rotation.setDuration(500);
      rotation.setInterpolator(new DecelerateInterpolator());
      container.startAnimation(rotation);
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_old_code:
        presenter.getOldCode();
        break;
      case R.id.tv_new_code:
        presenter.getNewCode();
        break;
      case R.id.btn_verify:
        presenter.verify();
        break;
      case R.id.btn_bind:
        presenter.bind();
        break;
    }
  }

  @Override
  public void bindOk() {
    finish();
  }

  @Override
  public void setGetCodeText(String text, boolean isEnable) {
    tvOldCode.setText(text);
    tvOldCode.setEnabled(isEnable);
    // The old-number button always gets the text, while the new-number button gets it only after
    // verification.
    if (isNextStep) {
      tvNewCode.setText(text);
      tvNewCode.setEnabled(isEnable);
    }
  }

  @Override
  public String getTmId() {
    return "" + SharePreUtils.getInt(context, "tmiId", -1);
  }

  @Override
  public String getInputOldCode() {
    return edtOldCode.getText().toString();
  }

  @Override
  public String getInputNewCode() {
    return edtNewCode.getText().toString();
  }

  @Override
  public String getOldPhone() {
    return tvOldPhone.getText().toString();
  }

  @Override
  public String getNewPhone() {
    return edtNewPhone.getText().toString();
  }

  private void initListener() {
    tvOldCode.setOnClickListener(this);
    tvNewCode.setOnClickListener(this);
    btnVerify.setOnClickListener(this);
    btnBind.setOnClickListener(this);
  }

    @Override
    public ModifyPhoneContact.Presenter initPresenter() {
        return new ModifyPhonePresenter(this);
    }
}
