/*
 * Shows a document, such as the software agreement, in a WebView under a title bar. getTopView
 * reads the "title" and "url" extras from the launching Intent. getCenterView loads url, resolved
 * against the current environment's base address, and shows a loading dialog. The WebView client
 * closes that dialog when the page finishes, and it keeps any followed link inside the same
 * WebView.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import java.net.URI;

/***
 * [Description]:<软件协议>
 */

public class SoftwareProtocolActivity extends BaseActivity {

    private String title;
    private String url;
    private WebView web_view;

    @Override
    protected View getTopView() {
        View titleView = getLayoutInflater().inflate(R.layout.view_title, null);
        // Must run before initTitleView, which puts the title it reads into the bar; it also fills
        // the url field that initCenterView needs.
        getData();
        initTitleView(titleView);
        return titleView;
    }

    private void getData() {
        Intent intent = getIntent();
        if (null != intent) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
    }

    private void initTitleView(View titleView) {
        RelativeLayout layout_title_back = (RelativeLayout) titleView.findViewById(R.id.layout_title_back);
        TextView title_view = (TextView) titleView.findViewById(R.id.tv_title);
        layout_title_back.setOnClickListener(this);
        title_view.setText(title);
    }

    @Override
    protected View getCenterView() {
        // Reuses a details layout and hides its booking button, leaving only the WebView.
        View centerView = getLayoutInflater().inflate(R.layout.activity_beauty_fastf_details, null);
        initCenterView(centerView);
        return centerView;
    }

    private void initCenterView(View centerView) {
        TextView tv_booking = (TextView) centerView.findViewById(R.id.tv_booking);
        tv_booking.setVisibility(View.GONE);

        web_view = (WebView) centerView.findViewById(R.id.web_view);
        initWebView();
        DialogUtils.getInstance().showLoading(this);
        // 文档地址（software_protocol_url 等）是服务器上的相对路径，按当前环境的地址补全
        web_view.loadUrl(URI.create(UrlConst.getPortUrl(1020)).resolve(url).toString());
    }

    private void initWebView() {
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the loading dialog opened in initCenterView; it fires for each finished
                // page, including pages reached through links.
                DialogUtils.getInstance().closeLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, before the back button triggers PageManage.goBack.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_title_back:
                PageManage.goBack();
                break;
        }
    }
}
