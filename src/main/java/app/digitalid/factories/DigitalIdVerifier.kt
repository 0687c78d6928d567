package app.digitalid.factories

import com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network.DigitalIdApi

/** Verifies a member's digital ID through [api]. */
class DigitalIdVerifier(private val api: DigitalIdApi)
