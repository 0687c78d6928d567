package nudge

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The onboarding nudge: after looking at a profile's photos or details without acting, the member
 * is reminded that connecting is how to reach them. The parent hears when it closes.
 */
class NudgeBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = "Liked this profile? Connect to let them know you are interested."
                textSize = 16f
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                text = "Got it"
                setOnClickListener { dismiss() }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? NudgeListener)?.onNudgeClosed()
    }

    companion object {
        const val TAG = "nudge_onboarding"

        fun newInstance(nudgeData: NudgeData): NudgeBottomSheet = NudgeBottomSheet().apply {
            arguments = Bundle().apply {
                putString("profile_id", nudgeData.profileId)
                putString("tab", nudgeData.tab)
            }
        }
    }
}
