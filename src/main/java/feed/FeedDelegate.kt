package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Named by the app's injector (UiInjector); its list and behaviour are not part of this build.
 */
class FeedDelegate {
    class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
