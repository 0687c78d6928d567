package com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment

import androidx.fragment.app.Fragment
import presenter.RegistrationPresenter
import provider.Experiment

/** The first registration page; its presenter comes from the injected provider. */
class RegistrationPage1_1Fragment : Fragment() {
    lateinit var presenterProvider: Experiment<RegistrationPresenter>
}
