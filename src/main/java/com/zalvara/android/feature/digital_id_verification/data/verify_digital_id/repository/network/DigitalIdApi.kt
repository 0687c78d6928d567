package com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network

/** The backend's digital ID verification service. */
interface DigitalIdApi
