package idoption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.feature.digital_id_verification.IdOption

fun interface IdOptionSelectionListener {
    fun onOptionSelected(option: IdOption)
}

/** Lets the member pick the ID to verify with; the pick is passed on and the sheet closes. */
class IdOptionBottomSheet : BottomSheetDialogFragment() {
    var listener: IdOptionSelectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            IdOption.values().forEach { option ->
                addView(TextView(context).apply {
                    text = option.name
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        listener?.onOptionSelected(option)
                        dismiss()
                    }
                })
            }
        }

    companion object {
        const val TAG = "IdOptionBottomSheet"

        fun show(fragmentManager: FragmentManager, source: String, listener: IdOptionSelectionListener) {
            IdOptionBottomSheet().apply {
                this.listener = listener
                arguments = Bundle().apply { putString("source_extra", source) }
            }.show(fragmentManager, TAG)
        }
    }
}
