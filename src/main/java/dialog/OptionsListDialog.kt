package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.assameseshaadi.android.R

/**
 * A titled list of lines (e.g. what the member and a profile have in common) with an OK button;
 * OK closes the dialog and runs [onDone].
 */
class OptionsListDialog(
    context: Context,
    private val title: String,
    private val options: List<String>,
    private val onDone: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                id = R.id.tv_options_title
                text = title
            })
            options.forEach { option ->
                addView(TextView(context).apply {
                    text = option
                    setPadding(0, 16, 0, 0)
                })
            }
            addView(Button(context).apply {
                id = R.id.btn_options_ok
                text = context.getString(android.R.string.ok)
                setOnClickListener {
                    dismiss()
                    onDone()
                }
            })
        })
    }
}
