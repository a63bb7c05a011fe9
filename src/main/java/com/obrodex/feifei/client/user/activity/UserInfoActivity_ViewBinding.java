/*
 * Finds each @BindView field of UserInfoActivity by its view id and assigns it, then clears them
 * all on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches the given root. ButterKnife.bind(this) in onCreate comes here, so the
 * layout must already be set or the lookups fail.
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.baselib.utils.CircleImageView;
import com.obrodex.feifei.client.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks this binding as used up.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the decor view, so every id must belong to the layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different class; the
    // quoted text names the field in that error.
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.clNickname = Utils.findRequiredViewAsType(source, R.id.cl_nickname, "field 'clNickname'", ConstraintLayout.class);
    target.clGender = Utils.findRequiredViewAsType(source, R.id.cl_gender, "field 'clGender'", ConstraintLayout.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.clAge = Utils.findRequiredViewAsType(source, R.id.cl_age, "field 'clAge'", ConstraintLayout.class);
    target.clVerified = Utils.findRequiredViewAsType(source, R.id.cl_verified, "field 'clVerified'", ConstraintLayout.class);
    target.clBank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'clBank'", ConstraintLayout.class);
    target.clLoginPwd = Utils.findRequiredViewAsType(source, R.id.cl_login_pwd, "field 'clLoginPwd'", ConstraintLayout.class);
    target.clPayPwd = Utils.findRequiredViewAsType(source, R.id.cl_pay_pwd, "field 'clPayPwd'", ConstraintLayout.class);
    target.clLocation = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'clLocation'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    target.tvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
    target.tvPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tvPayPwd'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'ivGenderArrow'", ImageView.class);
    target.ivLocationArrow = Utils.findRequiredViewAsType(source, R.id.iv_location_arrow, "field 'ivLocationArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views; any later use of
    // these fields in the activity sees null.
    target.clHead = null;
    target.clNickname = null;
    target.clGender = null;
    target.clPhone = null;
    target.clAge = null;
    target.clVerified = null;
    target.clBank = null;
    target.clLoginPwd = null;
    target.clPayPwd = null;
    target.clLocation = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvAge = null;
    target.tvVerified = null;
    target.tvLoginPwd = null;
    target.tvPayPwd = null;
    target.tvLocation = null;
    target.ivGenderArrow = null;
    target.ivLocationArrow = null;
  }
}
