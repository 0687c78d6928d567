/*
 * Shows a bottom sheet that warns the member and offers two choices. Its title, description and
 * two button labels come in as string resource ids through newInstance's arguments. Tapping either
 * button runs the caller's save or discard callback and then closes the sheet. Callers set the
 * listeners after creating the sheet; until then both are empty lambdas.
 */
package com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks before a partner preference is narrowed: save the change, or discard it. */
class RensaToWarningBottomSheet : BottomSheetDialogFragment() {

    /**
     * These are plain fields, so a sheet the system recreates runs the empty defaults until the
     * listeners are set again.
     */
    private var onSave: () -> Unit = {}
    private var onDiscard: () -> Unit = {}

    fun setOnSaveListener(listener: () -> Unit) {
        onSave = listener
    }

    fun setOnDiscardListener(listener: () -> Unit) {
        onDiscard = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_rensato_warning, container, false)
        // This throws if the arguments were never set, so the sheet must be built through
        // newInstance.
        val args = requireArguments()
        // getInt gives 0 for a missing key. newInstance always puts all four keys.
        view.findViewById<TextView>(R.id.tvWarningTitle).setText(args.getInt(TITLE))
        view.findViewById<TextView>(R.id.tvWarningDescription).setText(args.getInt(DESCRIPTION))
        view.findViewById<Button>(R.id.btnWarningSave).apply {
            setText(args.getInt(SAVE))
            // The callback runs before dismiss, so it still sees the sheet attached.
            setOnClickListener { onSave(); dismiss() }
        }
        view.findViewById<Button>(R.id.btnWarningDiscard).apply {
            setText(args.getInt(DISCARD))
            setOnClickListener { onDiscard(); dismiss() }
        }
        return view
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val SAVE = "save"
        private const val DISCARD = "discard"

        /**
         * Each parameter is a string resource id, read back in onCreateView.
         */
        fun newInstance(title: Int, description: Int, save: Int, discard: Int) = RensaToWarningBottomSheet().apply {
            arguments = Bundle().apply {
                putInt(TITLE, title)
                putInt(DESCRIPTION, description)
                putInt(SAVE, save)
                putInt(DISCARD, discard)
            }
        }
    }
}
