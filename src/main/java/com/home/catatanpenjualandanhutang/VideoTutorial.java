/*
 * Shows a WebView that loads the address held in the link_video string resource, with JavaScript
 * on, using the chosen language like the other screens.
 */
package com.home.catatanpenjualandanhutang;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;

public class VideoTutorial extends AppCompatActivity {

    WebView webView;
    ActionBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tutorial);
        bar = getSupportActionBar();
        bar.setTitle(R.string.videotutorial);

        webView = findViewById(R.id.web_video);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.link_video));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
