package com.zalvara.android.ui.dashboard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the member add a photo from the gallery or the camera. The pick opens the photo upload
 * screen with the sheet's eventReferrer and eventLoc arguments; the sheet stays until that screen
 * answers, then reports success or cancel to its [Listener] and closes.
 */
class ImagePickerBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onCancel()

        /** [successMessage] is the string resource of the message to show. */
        fun onSuccess(successMessage: Int)
    }

    private var listener: Listener? = null
    private var reported = false

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(option(R.string.image_picker_gallery, SOURCE_GALLERY))
            addView(option(R.string.image_picker_camera, SOURCE_CAMERA))
        }

    private fun option(label: Int, source: String) = TextView(requireContext()).apply {
        setText(label)
        setPadding(48, 32, 48, 32)
        setOnClickListener { openUpload(source) }
    }

    private fun openUpload(source: String) {
        val args = arguments
        val intent = Intent().setClassName(requireContext(), UPLOAD_ACTIVITY)
            .putExtra("open", source)
            .putExtra("event_ref", args?.getString("eventReferrer") ?: "")
            .putExtra("event_location", args?.getString("eventLoc") ?: "")
        try {
            startActivityForResult(intent, REQUEST_UPLOAD)
        } catch (e: ActivityNotFoundException) {
            report(false)
            dismissAllowingStateLoss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_UPLOAD) {
            report(resultCode == Activity.RESULT_OK)
            dismissAllowingStateLoss()
        }
    }

    /** Closing the sheet without a pick counts as a cancel. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        report(false)
    }

    private fun report(success: Boolean) {
        if (reported) return
        reported = true
        if (success) listener?.onSuccess(R.string.photo_upload_success) else listener?.onCancel()
    }

    private companion object {
        const val UPLOAD_ACTIVITY = "com.zalvara.android.ui.contextual_photo.PhotoUploadDelegateActivity"
        const val SOURCE_GALLERY = "gallery"
        const val SOURCE_CAMERA = "camera"
        const val REQUEST_UPLOAD = 100
    }
}
