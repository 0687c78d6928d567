package com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment

import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R

/** Registration page 2's third and last step, shown by its host when the member lands on it. */
class RegistrationPage2_3Fragment : Fragment(R.layout.fragment_registration_page2_3)
