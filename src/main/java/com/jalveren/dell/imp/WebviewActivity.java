/*
 * Formats the content_url string resource with the "hit" number and loads the result in this
 * screen's WebView.
 */
package com.jalveren.dell.imp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//this activity shows the content page of the entry that the "hit" extra names
public class WebviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//for up button in tool bar
        WebView webView=findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());//links open here, not in another app
        // A missing extra formats 0 into the address; hit 93 loads content_url formatted with 93,
        // which ContentTest checks.
        webView.loadUrl(getString(R.string.content_url,getIntent().getIntExtra("hit",0)));
    }
}
