/*
 * Bottom sheet offering Allow and Close, with callbacks the caller sets before showing it. Allow
 * clears closeOnDismiss and runs the allow callback. Any other dismissal, by the Close button or
 * otherwise, runs the close callback from onDismiss.
 */
package com.zalvara.android.ui.stoppage.meet_settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.LayoutMeetPermissionBottomSheetBinding

class PermissionBottomSheet : BottomSheetDialogFragment() {
    private var onAllowListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    /**
     * True by default so every dismissal counts as a close; Allow turns it off so its own
     * dismissal is not reported as one.
     */
    private var closeOnDismiss = true

    fun setOnAllowListener(listener: () -> Unit) {
        onAllowListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the ConnectBottomSheetTheme style with no title.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutMeetPermissionBottomSheetBinding.inflate(layoutInflater, container, false).apply {
            btnAllow.setOnClickListener {
                closeOnDismiss = false
                onAllowListener?.invoke()
            }

            btnClose.setOnClickListener {
                // Dismissal goes through onDismiss, which fires the close callback while the flag
                // is still true.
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
