package com.zalvara.android.ui.registration

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment.RegistrationPage1_1Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity

/**
 * Registration, page by page (REG_PAGE extra: REG1, REG2). Page 2 (an incomplete profile) goes on
 * to its own screen with the same extras, which answers the caller in this screen's place; page 1
 * (the sign-up) shows its page, which goes on to page 2 the same way.
 */
class RegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("REG_PAGE") != "REG2") {
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, RegistrationPage1_1Fragment()).commit()
            return
        }
        startActivity(Intent(this, RegistrationPage2Activity::class.java).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        finish()
    }
}
