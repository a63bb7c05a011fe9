package com.obrodex.baselib.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A money input: digits with at most two decimals ("." typed first becomes "0."). The listener hears
 * every change of the text, typed or set from code.
 */
public class AmountEditText extends AppCompatEditText {

    private OnTextChangeListener listener;

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int dot = text.indexOf('.');
                if (dot == 0) {
                    editable.insert(0, "0"); // comes back here with the mended text
                } else if (dot > 0 && text.length() - dot > 3) {
                    editable.delete(dot + 3, text.length());
                } else if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        });
    }

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {

        void onTextChanged(String text);
    }
}
