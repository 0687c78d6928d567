package com.zalvara.android.feature.rog_id_proof.data.verify_rog_id_proof.repository.network

import provider.Experiment
import retrofit2.Retrofit

/** Verifies a member's ID proof for ROG; headers are read per request. */
class RogIdProofService(
    private val retrofit: Retrofit,
    private val headers: Experiment<Map<String, String>>,
)
