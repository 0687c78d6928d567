package dropdown

import android.app.AlertDialog
import android.content.Context
import android.view.View
import selection.Item

/** A dialog of checkboxes for a field of several choices, with an upper limit. */
object MultiSelectDialog {

    /**
     * Lists [options] with [selected] ticked. Ticking more than [max] is refused and reported to
     * [onMaxReached]; OK hands the ticked options, in list order, to [onDone].
     */
    @JvmStatic
    fun show(
        context: Context,
        anchor: View,
        options: List<Item>,
        selected: List<Item>,
        onDone: (List<Item>) -> Unit,
        max: Int,
        onMaxReached: (Int) -> Unit,
    ) {
        val checked = BooleanArray(options.size) { i -> selected.any { it.key() == options[i].key() } }
        AlertDialog.Builder(context)
            .setMultiChoiceItems(options.map { it.label() }.toTypedArray(), checked) { dialog, which, isChecked ->
                if (isChecked && checked.count { it } > max) {
                    checked[which] = false
                    (dialog as AlertDialog).listView.setItemChecked(which, false)
                    onMaxReached(max)
                } else {
                    checked[which] = isChecked
                }
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onDone(options.filterIndexed { i, _ -> checked[i] })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
