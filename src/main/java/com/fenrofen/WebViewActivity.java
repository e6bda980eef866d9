package com.fenrofen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrofen.utils.Config;

/**
 * Shows the terms, privacy policy or FAQ page named by the "title" extra, on the app's host (as RestClient picks it).
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.textViewTitleWebView)).setText(title);
        WebView webView = findViewById(R.id.webView);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(System.getProperty("fenrofen.api.url", Config.getBaseURL() + "/") + pagePath(title));
    }

    static String pagePath(String title) {
        if ("TERMS & CONDITIONS".equals(title)) return "terms";
        if ("PRIVACY POLICY".equals(title)) return "privacy";
        return "faq";
    }
}
