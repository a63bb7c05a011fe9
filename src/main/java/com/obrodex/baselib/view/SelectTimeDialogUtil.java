package com.obrodex.baselib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.feifei.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bottom pop-up picker with a title, cancel and confirm, and one wheel per list given to the
 * Builder (one list: a single choice; day, hour and minute lists: three wheels). The picker reads the
 * Builder's lists when shown, so lists set on the Builder after {@link Builder#creat()} are shown too.
 */
public class SelectTimeDialogUtil {

    private final Builder builder;
    private final Map<Integer, Integer> selection = new HashMap<>();

    private SelectTimeDialogUtil(Builder builder) {
        this.builder = builder;
    }

    /** Builds the pop-up, unshown; every wheel starts at its first row. */
    public CustomPopWindow showDialog(final NomalDialogListener listener) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.base_select_popup, null);
        ((TextView) view.findViewById(R.id.select_popup_title)).setText(builder.title);
        LinearLayout wheels = view.findViewById(R.id.select_popup_columns);
        selection.clear();
        for (int i = 0; i < builder.columns.size(); i++) {
            final int column = i;
            List<String> items = builder.columns.get(i);
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (!items.isEmpty()) {
                picker.setDisplayedValues(items.toArray(new String[0]));
                picker.setMaxValue(items.size() - 1);
            }
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                    selection.put(column, newValue);
                }
            });
            selection.put(column, 0);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(builder.context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .create();
        view.findViewById(R.id.select_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClickListener(popWindow);
            }
        });
        view.findViewById(R.id.select_popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClickListener(popWindow, selectedText());
            }
        });
        return popWindow;
    }

    /** Wheel index to the row chosen on it, one entry per wheel. */
    public Map<Integer, Integer> getCurrentSelection() {
        return selection;
    }

    /** Empties the lists (shared with the Builder) before new ones are set. */
    public void cleanData() {
        builder.columns.clear();
        selection.clear();
    }

    /** The chosen rows' texts, separated by spaces. */
    private String selectedText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < builder.columns.size(); i++) {
            List<String> items = builder.columns.get(i);
            if (!items.isEmpty()) {
                text.append(text.length() > 0 ? " " : "").append(items.get(selection.get(i)));
            }
        }
        return text.toString();
    }

    public static class Builder {

        private final Context context;
        private final List<List<String>> columns = new ArrayList<>();
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Adds a wheel showing these rows. */
        public Builder setItemOneData(List<String> items) {
            columns.add(items);
            return this;
        }

        public SelectTimeDialogUtil creat() {
            return new SelectTimeDialogUtil(this);
        }
    }

    public interface NomalDialogListener {

        void leftClickListener(CustomPopWindow popWindow);

        void rightClickListener(CustomPopWindow popWindow, String data);
    }
}
