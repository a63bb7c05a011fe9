// Plain stand-in for the Tencent IM demo modules (not served by any registry; an IM service that is
// not rebuilt here). Written from the app's calls. A plain chat screen built in code: it names the
// signed-in user and the conversation partner (extra "identify", absent for none), and lists the
// messages typed and sent here; nothing is delivered, since the IM service is not rebuilt.
package com.tencent.qcloud.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ui.model.UserInfo;

public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String partner = getIntent().getStringExtra("identify");
        TextView title = new TextView(this);
        title.setText(UserInfo.getInstance().getId() + (partner == null ? "" : " → " + partner));
        final TextView messages = new TextView(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(input.getText())) {
                messages.append(UserInfo.getInstance().getId() + ": " + input.getText() + "\n");
                input.setText("");
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }
}
