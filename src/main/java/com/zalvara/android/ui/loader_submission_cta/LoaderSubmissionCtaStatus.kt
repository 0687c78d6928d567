package com.zalvara.android.ui.loader_submission_cta

/** The states a LoaderSubmissionCtaView shows. */
enum class LoaderSubmissionCtaStatus {
    IDLE,
    LOADING,
    SUCCESS
}
