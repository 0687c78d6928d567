package com.zalvara.android.ui.registration

import androidx.appcompat.app.AppCompatActivity

/** Registration, page by page (REG_PAGE extra: REG1, REG2). */
class RegistrationActivity : AppCompatActivity()
