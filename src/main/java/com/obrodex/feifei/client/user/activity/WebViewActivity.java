/*
 * Shows an HTML page that the presenter loads for the "cataId" intent extra. The "type" extra
 * picks a fixed toolbar title for 113, 112, 128 and 124. For any other value no title is set here,
 * and setToolBar lets the presenter supply one. showWebContent renders the HTML string it receives
 * directly, with no URL fetch by the WebView.
 */
package com.obrodex.feifei.client.user.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.contact.SystemSettingContact;
import com.obrodex.feifei.client.user.presenter.WebPresenter;

/**
 * 显示网页内容
 */
public class WebViewActivity extends BaseActivity<WebPresenter> implements SystemSettingContact.WebView {
    @BindView(R.id.webview)
    WebView webview;
    private int type;

    @Override
    public WebPresenter initPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // -1 when the extra is missing, which matches none of the four fixed titles.
        type = getIntent().getIntExtra("type",-1);
        String cataId = getIntent().getStringExtra("cataId");
        presenter.getData(cataId);
        if (113==type) {
            initToolBar(true,"关于我们");
        }else if (112==type) {
            initToolBar(true,"使用帮助");
        }else if (128==type) {
            initToolBar(true,"用户服务协议");
        }else if (124==type) {
            initToolBar(true,"计价标准");
        }

        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        initWebView();

        presenter.setLayOut();
    }

    private void initWebView() {
        // Disables caching, lays out content in a single column, enables JavaScript, allows pinch
        // zoom without on-screen zoom buttons, and starts at 90 percent scale.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setHorizontalScrollBarEnabled(false);//滚动条的隐藏
        webview.setInitialScale(90);
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setToolBar(String s) {
        initToolBar(true,s);
    }

    @Override
    public void showWebContent(String info) {
        // With a null base URL, relative links and resources in the HTML resolve against
        // about:blank.
        webview.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
    }
}
