package com.obrodex.baselib.base;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodex.feifei.client.R;

/**
 * Holds BaseActivity's title-bar method in a class without type parameters: screens that extend the
 * raw BaseActivity would otherwise see its return type erased to ViewGroup and could not take it as
 * a Toolbar or LinearLayout.
 */
abstract class ToolBarActivity extends AppCompatActivity {

    /**
     * Fills the layout's title bar {@code R.id.tool_bar}: the title goes into {@code R.id.tool_bar_title};
     * with showBack, the bar's back view finishes the screen. A Toolbar becomes the action bar (for
     * the screens' option menus) and its navigation button is the back view; any other bar may hold
     * a {@code R.id.tool_bar_back} view. The bar is returned as the type the layout gives it.
     */
    @SuppressWarnings("unchecked")
    protected <T extends ViewGroup> T initToolBar(boolean showBack, String title) {
        ViewGroup bar = findViewById(R.id.tool_bar);
        TextView titleView = findViewById(R.id.tool_bar_title);
        titleView.setText(title);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        if (bar instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) bar;
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            if (showBack) {
                toolbar.setNavigationOnClickListener(back);
            }
        }
        View backView = findViewById(R.id.tool_bar_back);
        if (backView != null) {
            backView.setVisibility(showBack ? View.VISIBLE : View.GONE);
            backView.setOnClickListener(back);
        }
        return (T) bar;
    }
}
