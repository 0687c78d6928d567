package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_webview.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A live event's page at the "url" extra, in a web view that keeps its links inside. */
class FenteRioEventWebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }

    companion object {
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, FenteRioEventWebViewActivity::class.java).putExtra("url", url)
    }
}
