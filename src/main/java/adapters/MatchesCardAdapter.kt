/*
 * Lists the place predictions of a location search as plain padded text rows and hands a tapped
 * row's prediction to the listener. The list comes in whole through setPredictions, and each bind
 * wires its row's click to the prediction at that position.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction

/** Lists the place predictions of the near-me location search; a tapped row goes to the listener. */
class MatchesCardAdapter(private val listener: Listener) : RecyclerView.Adapter<MatchesCardAdapter.ViewHolder>() {

    interface Listener {
        fun onPredictionSelected(prediction: AutocompletePrediction)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var predictions: List<AutocompletePrediction> = emptyList()

    fun setPredictions(predictions: List<AutocompletePrediction>) {
        /**
         * The list is copied, so later changes to the caller's list don't reach the adapter until
         * it calls here again.
         */
        this.predictions = ArrayList(predictions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = predictions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context)
        // 16dp turned into pixels; at a density of 2.0 that is 32px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prediction = predictions[position]
        // A null style means the text comes back with no marks on the parts that matched the
        // query.
        holder.text.text = prediction.getFullText(null)
        holder.text.setOnClickListener { listener.onPredictionSelected(prediction) }
    }
}
