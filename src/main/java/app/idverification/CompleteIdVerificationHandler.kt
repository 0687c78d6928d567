/*
 * Implements IdVerificationHandler by recording a completion event with the request's source and
 * id type. It then saves a view config that sets the DIGITALID_VERIFICATION entry to false.
 */
package app.idverification

import com.zalvara.android.feature.view_config.ViewConfigType
import com.zalvara.android.tracking.CompleteIdVerificationEvent
import tracking.IdVerificationTracker
import viewconfig.SaveViewConfigRequest
import viewconfig.SaveViewConfigUseCase

class CompleteIdVerificationHandler(
    private val saveViewConfig: SaveViewConfigUseCase,
    private val tracker: IdVerificationTracker,
) : IdVerificationHandler {

    override fun submit(requestDTO: RequestDTO) {

        tracker.track(
            CompleteIdVerificationEvent.complete_id_verification,
            requestDTO.source,
            requestDTO.idType
        )

        // Tracking runs first, so the event is recorded even if this save throws.
        saveViewConfig.save(
            SaveViewConfigRequest(
                mapOf(ViewConfigType.DIGITALID_VERIFICATION.value to false)
            )
        )
    }
}
