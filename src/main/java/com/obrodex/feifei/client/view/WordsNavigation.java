/*
 * Draws the 26 letters in equal-height slots down the view and maps a touch's y position to the
 * slot under it. The selected index is shared between touch handling and drawing. A touch sets it
 * and redraws, and lifting the finger clears it. The listener hears only about slot changes, so
 * sliding within one letter reports it once. Bean is a plain holder pairing a letter with a city
 * name.
 */
package com.obrodex.feifei.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obrodex.feifei.client.R;

/**
 * A vertical strip of the letters A to Z. Touching or sliding over it reports the letter under the
 * finger, which is highlighted until the finger lifts.
 */
public class WordsNavigation extends View {

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int wordColor;
    private final int selectedColor;
    /** Index of the letter under the finger, -1 when not touched. */
    private int selected = -1;
    private OnWordsChangeListener onWordsChangeListener;

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordColor = ContextCompat.getColor(context, R.color.textGray);
        selectedColor = ContextCompat.getColor(context, R.color.yellow);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnWordsChangeListener(OnWordsChangeListener onWordsChangeListener) {
        this.onWordsChangeListener = onWordsChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 520 px tall view gives 26 slots of 20 px each.
        float itemHeight = (float) getHeight() / WORDS.length;
        // Each letter is centred in its own slot of the strip.
        float baseline = (itemHeight - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == selected ? selectedColor : wordColor);
            // ascent is negative, so the baseline offset centres the glyph box in its slot. With a
            // 20 px slot, ascent -11 and descent 3, the offset is (20 + 11 - 3) / 2 = 14.
            canvas.drawText(WORDS[i], getWidth() / 2f, i * itemHeight + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y position is scaled to a slot index. For example, y = 250 in a 520 px view
                // gives 250 / 520 * 26 = 12.5, which truncates to 12, "M".
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // A drag can leave the view, giving a negative y or y >= height. A y of exactly
                // 520 would give index 26, so the index is clamped to 0..25.
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (onWordsChangeListener != null) {
                        onWordsChangeListener.wordsChange(WORDS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes Android deliver the following MOVE and UP
                // events to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 matches no index in onDraw, so every letter returns to the normal colour.
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnWordsChangeListener {
        void wordsChange(String word);
    }

    /**
     * One row of an index list: the letter it is filed under and the city's name.
     */
    public static class Bean {
        private final String word;
        private final String city;

        public Bean(String word, String city) {
            this.word = word;
            this.city = city;
        }

        public String getWord() {
            return word;
        }

        public String getCity() {
            return city;
        }
    }
}
