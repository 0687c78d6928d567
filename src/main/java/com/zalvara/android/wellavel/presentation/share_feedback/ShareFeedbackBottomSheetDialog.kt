/*
 * Shows a bottom sheet dialog built from a button-group layout. Tapping the icon only dismisses
 * the sheet. Tapping the button dismisses it and then runs the close callback. The dismiss
 * callback runs from onDismiss, so a button tap leads to both callbacks. The callbacks live only
 * in fields of this instance.
 */
package com.zalvara.android.wellavel.presentation.share_feedback

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.ButtonGroupBaseBinding
import resources.DialogStyles

class ShareFeedbackBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Runs from onDismiss, so it fires on every dismissal the dialog reports, including the icon,
     * the button, and back or outside taps.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Runs only after a button tap, right after the dismiss request.
     */
    private var closeCallback: (() -> Unit)? = null
    private lateinit var binding: ButtonGroupBaseBinding
    private fun handleDismissClick(v: View) {
        // onDismiss, which dismissAllowingStateLoss runs, invokes the dismiss callback.
        dismissAllowingStateLoss()
    }

    private fun handleCloseClick(v: View) {
        dismissAllowingStateLoss()
        closeCallback?.invoke()
    }

    fun setDismissCallback(cb: (() -> Unit)?) {
        dismissCallback = cb
    }

    fun setCloseCallback(cb: (() -> Unit)?) {
        closeCallback = cb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the style in onCreate so the bottom sheet theme is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, DialogStyles.BottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here and read in onViewCreated, so this step must come first.
        binding = ButtonGroupBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconView.setOnClickListener(::handleDismissClick)
        binding.button.setOnClickListener(::handleCloseClick)
    }

}
