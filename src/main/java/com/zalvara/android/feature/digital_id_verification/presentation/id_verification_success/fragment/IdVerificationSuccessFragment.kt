package com.zalvara.android.feature.digital_id_verification.presentation.id_verification_success.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import idverification.IdVerificationSuccessCallback

/** Tells the member the ID is verified; Done finishes the flow with success. */
class IdVerificationSuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_id_verification_success, container, false).apply {
            findViewById<View>(R.id.btnDone).setOnClickListener {
                (activity as? IdVerificationSuccessCallback)?.finishWithSuccess()
            }
        }
}
