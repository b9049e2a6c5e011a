/*
 * Shows a web page inside the app. onCreate inflates the layout into Binding and hands it to
 * bindLayout, then turns on JavaScript and DOM storage and loads the "URL" extra. toolbarTitle is
 * worked out from the intent each time it is read, and a TITLE_ID string resource wins over the
 * TITLE text.
 */
package com.evneren.hope4d.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evneren.hope4d.R
import unnamed.BaseActivity

/**
 * The web page screen: the page of the "URL" extra in a WebView, under the title of the
 * "TITLE_ID" extra (a string resource) or else the "TITLE" extra.
 */
class BaseWebViewActivity : BaseActivity() {

    /**
     * A hand-written binding that holds the root LinearLayout and its WebView, so that bindLayout
     * can take it as a ViewBinding.
     */
    class Binding(val rootView: LinearLayout, val webView: WebView) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val view = inflater.inflate(R.layout.activity_base_web_view, null, false) as LinearLayout
                return Binding(view, view.findViewById(R.id.webView))
            }
        }
    }

    lateinit var binding: Binding

    override val toolbarTitle: String
        get() {
            // 0 is the default when TITLE_ID is absent, and Android never gives a resource the id
            // 0, so 0 means the text title is used instead.
            val titleId = intent.getIntExtra(TITLE_ID, 0)
            // With neither extra set, the title is an empty string.
            return if (titleId != 0) getString(titleId) else intent.getStringExtra(TITLE).orEmpty()
        }

    override val isHomeEnabled: Boolean get() = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding.inflate(layoutInflater)
        bindLayout(binding)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(URL).orEmpty())
        }
    }

    companion object {
        const val URL = "URL"
        const val TITLE_ID = "TITLE_ID"
        const val TITLE = "TITLE"
    }
}
