package listing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The placeholder list shown while a profile list loads: one grey block per item of [items]
 * (leading row, extra row, trailing row), in their order. The items only decide how many blocks.
 */
class ProfileListAdapter(private val items: List<Any>) : RecyclerView.Adapter<ProfileListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val view = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (PLACEHOLDER_HEIGHT_DP * density).toInt(),
            ).apply {
                val margin = (8 * density).toInt()
                setMargins(margin, margin, margin, margin)
            }
            setBackgroundColor(PLACEHOLDER_COLOR)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = Unit

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val PLACEHOLDER_HEIGHT_DP = 320
        const val PLACEHOLDER_COLOR = 0xFFEEEEEE.toInt()
    }
}
