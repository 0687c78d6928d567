package differ

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/** Diff configurations for the lists that diff their items off the main thread. */
object AsyncDifferConfigFactory {
    fun <T> create(diffCallback: DiffUtil.ItemCallback<T>, context: Context): AsyncDifferConfig<T> =
        AsyncDifferConfig.Builder(diffCallback).build()
}
