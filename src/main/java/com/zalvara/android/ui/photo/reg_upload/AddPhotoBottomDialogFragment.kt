package com.zalvara.android.ui.photo.reg_upload

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The sheet that registration's photo step opens when the member taps Skip: profiles with a photo
 * get more responses, so it offers to add one now. "Add photo" and "Skip" both close the sheet
 * and tell the [AddPhotoDialogListener] which was chosen.
 */
class AddPhotoBottomDialogFragment @Inject constructor() : BottomSheetDialogFragment() {

    interface AddPhotoDialogListener {
        /** The member chose to add a photo; [source] is [SOURCE_SHEET] from this sheet. */
        fun onPhotoSelected(source: Int) {}

        fun onSkipPhoto() {}
    }

    private var listener: AddPhotoDialogListener? = null

    fun setListener(listener: AddPhotoDialogListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = "Profiles with photos get up to 10 times more responses"
                textSize = 16f
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                text = "Add photo"
                setOnClickListener {
                    dismiss()
                    listener?.onPhotoSelected(SOURCE_SHEET)
                }
            })
            addView(Button(context).apply {
                text = "Skip"
                setOnClickListener {
                    dismiss()
                    listener?.onSkipPhoto()
                }
            })
        }
    }

    companion object {
        const val SOURCE_SHEET = 0
    }
}
