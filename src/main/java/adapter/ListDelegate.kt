package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Named by the app's injector (UiInjector); its list and behaviour are not part of this build.
 */
class ListDelegate {
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
