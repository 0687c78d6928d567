package nudge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet of one onboarding nudge: its explanation and Got it, which completes the nudge. */
class NudgeOnBoardingSheet : BottomSheetDialogFragment() {
    var onComplete: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                id = R.id.tv_nudge_onboarding_text
                arguments?.getInt(ARG_TEXT)?.takeIf { it != 0 }?.let { setText(it) }
            })
            addView(Button(context).apply {
                id = R.id.btn_nudge_onboarding_done
                setText(R.string.nudge_onboarding_done)
                setOnClickListener {
                    onComplete?.invoke()
                    dismiss()
                }
            })
        }

    companion object {
        const val TAG = "NudgeOnBoardingSheet"
        private const val ARG_TEXT = "text"

        fun newInstance(textRes: Int) = NudgeOnBoardingSheet().apply {
            arguments = Bundle().apply { putInt(ARG_TEXT, textRes) }
        }
    }
}
