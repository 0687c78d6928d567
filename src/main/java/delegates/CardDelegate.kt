package delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Named by the app's injector (UiInjector); its list and behaviour are not part of this build.
 */
class CardDelegate {
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
