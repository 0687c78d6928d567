package layers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.assameseshaadi.android.R

/**
 * The layer that tells the member how many matches wait for them, shown over the waiting screen;
 * its close button calls [onClose].
 */
class MatchesLayersController(private val onClose: () -> Unit) {

    private var layer: View? = null

    fun show(container: ViewGroup, matchesCount: Int) {
        val view = LayoutInflater.from(container.context).inflate(R.layout.wellavel_matches_layer, container, false)
        view.findViewById<View>(R.id.matches_layer_close).setOnClickListener { onClose() }
        container.addView(view)
        layer = view
        updateMatchesCount(matchesCount)
    }

    fun updateMatchesCount(matchesCount: Int) {
        val view = layer ?: return
        view.findViewById<TextView>(R.id.matches_layer_text).text =
            view.resources.getQuantityString(R.plurals.wellavel_matches_waiting, matchesCount, matchesCount)
    }
}
