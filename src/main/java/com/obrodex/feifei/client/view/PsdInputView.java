package com.obrodex.feifei.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Pay-password box: six cells, one dot per typed digit. Once the sixth digit is typed the whole
 * password goes to the InputCallBack; deleting and retyping a digit reports it again.
 */
public class PsdInputView extends AppCompatEditText {

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    /**
     * Pay passwords are six digits (ForgetPayPsdPresenter accepts no other length).
     */
    private static final int PASSWORD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private InputCallBack inputCallBack;

    public PsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from TextView's constructor, before a callback can be set.
        if (text.length() == PASSWORD_LENGTH && inputCallBack != null) {
            inputCallBack.onInputFinish(text.toString());
        }
    }

    /**
     * Draws the cells and dots instead of the digits themselves.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(i * cellWidth + 1, 1, (i + 1) * cellWidth - 1, height - 1, borderPaint);
        }
        float radius = Math.min(cellWidth, height) / 6;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * cellWidth + cellWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
