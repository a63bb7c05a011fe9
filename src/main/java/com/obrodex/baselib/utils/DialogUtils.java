package com.obrodex.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrodex.feifei.client.R;

/**
 * Two-button dialogs. {@link #showDialog} shows a message with a title at once; {@link #showViewDialog}
 * builds a dialog on the layout given to the constructor and returns it unshown, so the caller can
 * size its window first. In both, the views {@code R.id.dialog_normal_left} and
 * {@code R.id.dialog_normal_right} call the listener, which closes the dialog itself when it wants to.
 */
public class DialogUtils {

    private final Context context;
    private final View view;

    public DialogUtils(Context context) {
        this(context, R.layout.base_dialog_normal);
    }

    public DialogUtils(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public static DialogUtils creat(Context context) {
        return new DialogUtils(context);
    }

    /** The constructor's layout, ready before the dialog is built. */
    public View getView() {
        return view;
    }

    public void showDialog(String title, String content, NomalDialogListener listener) {
        View messageView = LayoutInflater.from(context).inflate(R.layout.base_dialog_normal, null);
        ((TextView) messageView.findViewById(R.id.dialog_normal_title)).setText(title);
        ((TextView) messageView.findViewById(R.id.dialog_normal_content)).setText(content);
        createDialog(messageView, listener).show();
    }

    public Dialog showViewDialog(NomalDialogListener listener) {
        return createDialog(view, listener);
    }

    private Dialog createDialog(View contentView, final NomalDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        View left = contentView.findViewById(R.id.dialog_normal_left);
        View right = contentView.findViewById(R.id.dialog_normal_right);
        if (listener != null && left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.leftClickListener(dialog);
                }
            });
        }
        if (listener != null && right != null) {
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.rightClickListener(dialog);
                }
            });
        }
        return dialog;
    }

    public interface NomalDialogListener {

        void leftClickListener(Dialog dialog);

        void rightClickListener(Dialog dialog);
    }
}
