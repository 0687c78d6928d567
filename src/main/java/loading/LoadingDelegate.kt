package loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "loading more" row of a list. */
class LoadingDelegate {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
