package com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.google.android.material.snackbar.Snackbar
import com.zalvara.android.data.preference.IPreferenceHelper
import registration.RegResult
import registration.RegistrationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wx.Reg2ResultListener
import javax.inject.Inject

/**
 * Registration page 2's third and last step, shown by its host when the member lands on it. The app
 * names none of its fields, so it asks none: Continue submits the registration of the stored reg
 * logger and hands the server's answer to the host.
 */
class RegistrationPage2_3Fragment : Fragment(R.layout.fragment_registration_page2_3) {
    @Inject lateinit var api: RegistrationApi
    @Inject lateinit var prefs: IPreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectRegistrationPage2_3Fragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_continue).setOnClickListener { submit() }
    }

    private fun submit() {
        api.submit(mapOf("reg_logger" to prefs.getRegLogger().orEmpty())).enqueue(object : Callback<RegResult> {
            override fun onResponse(call: Call<RegResult>, response: Response<RegResult>) {
                val result = response.body() ?: return showError()
                (activity as? Reg2ResultListener)?.onRegistrationResult(result.isROG, result.nextPage, result.status,
                    result.regLogger, result.memberlogin, result.showFamilyDetail)
            }

            override fun onFailure(call: Call<RegResult>, t: Throwable) = showError()
        })
    }

    private fun showError() {
        view?.let { Snackbar.make(it, R.string.reg_error, Snackbar.LENGTH_LONG).show() }
    }
}
