package com.zalvara.android.feature.digital_id_verification.presentation.aadhaar_verification.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.idverification.CompleteIdVerificationHandler
import app.idverification.RequestDTO
import com.zalvara.android.data.preference.AppPreferenceHelper
import idverification.AadhaarVerificationCallback
import idverification.AddIdDetailsCallback
import tracking.IdVerificationTracker
import viewconfig.SaveViewConfigUseCase

/**
 * The vendor's Aadhaar page. Reaching the success URL completes the verification and shows the
 * success screen; reaching the fail URL closes the page and returns to the form.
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
            successUrl.isNotEmpty() && url.startsWith(successUrl) -> true.also { complete(); callback.showVerificationSuccess() }
            failUrl.isNotEmpty() && url.startsWith(failUrl) -> true.also { callback.closeAadhaarVerification() }
            else -> false
        }
    }

    /** Tracks the completion with the host's ID option and source, and stops the verification prompt. */
    private fun complete() {
        val host = activity as? AddIdDetailsCallback ?: return
        val context = requireContext()
        CompleteIdVerificationHandler(
            SaveViewConfigUseCase(context.getSharedPreferences(VIEW_CONFIG, Context.MODE_PRIVATE)),
            IdVerificationTracker(AppPreferenceHelper(context))
        ).submit(RequestDTO(host.selectedIdOption, host.source))
    }

    companion object {
        /** The member's view config (SaveViewConfigUseCase). */
        const val VIEW_CONFIG = "view_config"
    }
}
