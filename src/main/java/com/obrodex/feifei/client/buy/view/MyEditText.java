/*
 * An edit field that reports its content as a number after every change. Each edit is parsed as a
 * double and passed to the registered TextListener, formatted with two decimals. All three
 * constructors attach the same watcher, so the field behaves the same whether it is created in
 * code or inflated from a layout.
 */
package com.obrodex.feifei.client.buy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.text.DecimalFormat;

public class MyEditText extends AppCompatEditText {
    public interface TextListener {
        void text(String text);
    }

    public TextListener textListener;

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    private void setTextWatchListener() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Empty text, a lone "." or a lone "-" cannot be parsed by Double.valueOf, so they
                // are reported as zero. For example, "" becomes "0" and is reported as "0.00".
                if (TextUtils.isEmpty(text) || text.equals(".") || text.equals("-"))
                    text = "0";
                // The pattern always gives two decimals, so "3" gives "3.00" and "1.256" gives
                // "1.26".
                DecimalFormat df = new DecimalFormat("0.00");
                // The listener is called directly, so it has to be set before the first text
                // change.
                textListener.text(df.format(Double.valueOf(text)));
            }
        });
    }

    public MyEditText(Context context) {
        super(context);
        setTextWatchListener();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextWatchListener();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextWatchListener();
    }
}
