package com.zalvara.android.feature.registration.presentation.registration_page2_2.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing
import host.ActivityCallbacks

/**
 * Registration page 2's second step, shown by its host when the member lands on it. The app names
 * none of its fields, so it asks none: Continue lands on the third step.
 */
class RegistrationPage2_2Fragment : Fragment(R.layout.fragment_registration_page2_2) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_continue).setOnClickListener { (activity as? ActivityCallbacks)?.navigateTo(Landing.Page3) }
    }
}
