/*
 * Connects VerifiedActivity's ten annotated view fields to the views with the matching ids and
 * later clears them. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws when an id is missing or its view has a different type, and the
 * field name string appears in that error message. unbind may succeed only once: it nulls target
 * before clearing the fields, so a second call throws "Bindings already cleared.".
 */
package com.obrodex.feifei.client.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.client.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the layout set by
    // setContentView, which has to be called before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    target.tvPhotoMark2 = Utils.findRequiredViewAsType(source, R.id.tv_photo_mark2, "field 'tvPhotoMark2'", TextView.class);
    target.tvPhoto2 = Utils.findRequiredViewAsType(source, R.id.tv_photo2, "field 'tvPhoto2'", TextView.class);
    target.tvPhotoMark3 = Utils.findRequiredViewAsType(source, R.id.tv_photo_mark3, "field 'tvPhotoMark3'", TextView.class);
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind fail instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtCard = null;
    target.tvPhotoMark2 = null;
    target.tvPhoto2 = null;
    target.tvPhotoMark3 = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.tvNote = null;
    target.btnConfirm = null;
  }
}
