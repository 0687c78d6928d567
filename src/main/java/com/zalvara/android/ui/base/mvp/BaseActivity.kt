package com.zalvara.android.ui.base.mvp

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Base of the MVP-style screens: each lays out its views and then wires them in [setUp], and
 * tells the member about results through a snackbar or a toast.
 */
abstract class BaseActivity : AppCompatActivity(), MvpView {

    /** Wires the screen's views and observers once its layout is set. */
    abstract fun setUp()

    /** A short message at the bottom of the screen's content. */
    open fun showSnackBar(message: String) {
        val content: View = findViewById(android.R.id.content) ?: return
        Snackbar.make(content, message, Snackbar.LENGTH_LONG).show()
    }

    open fun showMessage(@StringRes msgRes: Int) {
        Toast.makeText(this, getString(msgRes), Toast.LENGTH_SHORT).show()
    }
}
