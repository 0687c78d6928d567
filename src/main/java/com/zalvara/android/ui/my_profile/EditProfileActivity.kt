/*
 * The edit-profile screen is a single TextView built in code, with no layout file.
 */
package com.zalvara.android.ui.my_profile

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/** Where the member edits the own profile. */
class EditProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view shows only the promo string; there is no input or saved state.
        setContentView(TextView(this).apply { setText(R.string.promo_edit_profile) })
    }
}
