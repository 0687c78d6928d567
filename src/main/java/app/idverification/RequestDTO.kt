/*
 * Carries the chosen IdOption and a source string to id verification handlers.
 */
package app.idverification

import com.zalvara.android.feature.digital_id_verification.IdOption

data class RequestDTO(
    val idType: IdOption,
    val source: String
)
