package com.zalvara.android.feature.digital_id_verification.presentation.aadhaar_verification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import idverification.AadhaarVerificationCallback

/**
 * The vendor's Aadhaar page. Reaching the success URL shows the success screen; reaching the fail
 * URL closes the page and returns to the form.
 */
class AadhaarVerificationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val successUrl = args.getString("success_url_extra").orEmpty()
        val failUrl = args.getString("fail_url_extra").orEmpty()
        return WebView(requireContext()).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    handle(request.url.toString(), successUrl, failUrl)
            }
            loadUrl(args.getString("vendor_url_extra").orEmpty())
        }
    }

    /** True when the URL ends the vendor's step. */
    fun handle(url: String, successUrl: String, failUrl: String): Boolean {
        val callback = activity as? AadhaarVerificationCallback ?: return false
        return when {
            successUrl.isNotEmpty() && url.startsWith(successUrl) -> true.also { callback.showVerificationSuccess() }
            failUrl.isNotEmpty() && url.startsWith(failUrl) -> true.also { callback.closeAadhaarVerification() }
            else -> false
        }
    }
}
