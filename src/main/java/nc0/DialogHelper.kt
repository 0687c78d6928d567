package nc0

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Alert dialogs built by the caller on a themed builder. */
object DialogHelper {
    fun showDialog(context: Context, themeResId: Int, build: AlertDialog.Builder.() -> Unit, cancelable: Boolean): AlertDialog =
        AlertDialog.Builder(context, themeResId).apply(build).setCancelable(cancelable).show()
}
