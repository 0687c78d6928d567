package com.zalvara.android.data.number_verification.data_models

/** A "Country (+code)" label split into its country and its dialling code. */
data class CountryAndCodeSeparated(val country: String, val code: String)
