/*
 * Callbacks are set through the setters before showing, and a flag tells onDismiss whether a
 * button has already reported. Each button clears the flag, runs its callback, then dismisses
 * allowing state loss, so it doesn't throw after the state is saved.
 */
package com.zalvara.android.ui.stoppage.meet_settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.LayoutMeetConfirmationBottomSheetBinding

/**
 * Bottom sheet warning that nobody will be able to video-call. Confirm and Cancel each report and
 * dismiss; any other dismissal (swipe, back, outside tap) reports as closing.
 */
class ConfirmationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Held only in fields, so a sheet recreated by the system has no callbacks and reports
     * nothing.
     */
    private var onConfirmListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    /**
     * Stays true until a button is pressed.
     */
    private var closeOnDismiss = true

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, since setStyle has no effect once it exists.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutMeetConfirmationBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            btnConfirm.setOnClickListener {
                // Cleared before dismissing, since onDismiss runs afterwards and would otherwise
                // also report a close.
                closeOnDismiss = false
                onConfirmListener?.invoke()
                dismissAllowingStateLoss()
            }
            btnCancel.setOnClickListener {
                closeOnDismiss = false
                onCancelListener?.invoke()
                dismissAllowingStateLoss()
            }
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (closeOnDismiss) {
            onCloseListener?.invoke()
        }
    }
}
