/*
 * Builds an invitation sentence from the app name and shows it. The button sends that same text as
 * a plain-text ACTION_SEND through a chooser titled 分享到.
 */
package com.obrodex.feifei.client.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.client.R;

/**
 * 分享: shows the invitation text and hands it to the system's share sheet, where the user picks
 * the app to send it with.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        initToolBar(true, "分享");
        // Declared final so the click listener can capture it, which keeps the shown text and the
        // shared text the same string.
        final String text = getString(R.string.app_name) + "：帮我买、帮我送、帮我取，附近的跑男马上出发。";
        TextView tvShareText = findViewById(R.id.tv_share_text);
        tvShareText.setText(text);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // Wrapping the intent in a chooser shows the list of apps every time instead of
                // using a remembered default.
                startActivity(Intent.createChooser(send, "分享到"));
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
