/*
 * Builds its whole layout in code: a vertical, centred LinearLayout that holds a title and one
 * button. The title's wording comes from the name and the number of photos that newInstance puts
 * in the arguments. The button shows the image picker on the parent's fragment manager and then
 * dismisses this sheet.
 */
package albumgamification

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment

/**
 * Tells the member that the profile's album opens once they add a photo of their own, with how
 * many photos wait there; Add photo opens the image picker in place of this sheet.
 */
class AlbumGamificationBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to an empty name and a count of zero. Only the size of the
        // photo list is used.
        val name = arguments?.getString(ARG_NAME) ?: ""
        val count = arguments?.getStringArrayList(ARG_IMAGES)?.size ?: 0
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                id = R.id.tv_album_gamification_title
                // The count both picks the plural form and fills the string after the name. With 3
                // photos, the form for 3 is chosen and formatted with (name, 3).
                text = resources.getQuantityString(R.plurals.album_gamification_title, count, name, count)
            })
            addView(Button(context).apply {
                id = R.id.btn_album_gamification_add_photo
                setText(R.string.cta_event_add_photo)
                setOnClickListener { openImagePicker() }
            })
        }
    }

    private fun openImagePicker() {
        val picker = ImagePickerBottomSheetFragment()
        picker.arguments = Bundle().apply {
            putString("eventReferrer", "album_gamification")
            putString("eventLoc", "photos_album")
            putBoolean("fromPhotoGamification", true)
        }
        // The picker is shown on the manager that holds this sheet, not on childFragmentManager,
        // so it stays up after dismiss removes this sheet.
        picker.show(parentFragmentManager, "BottomSheet Fragment")
        dismiss()
    }

    companion object {
        const val TAG = "AlbumGamificationBottomSheet"
        private const val ARG_NAME = "name"
        private const val ARG_IMAGES = "images"

        fun newInstance(name: String, images: List<String>) = AlbumGamificationBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_NAME, name)
                putStringArrayList(ARG_IMAGES, ArrayList(images))
            }
        }
    }
}
