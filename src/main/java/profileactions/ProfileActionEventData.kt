package profileactions

import com.zalvara.android.model.relationship.ActionResponse

/** A relationship action that went through, for the list's promo banner to reflect. */
data class ProfileActionEventData(val data: ActionResponse)
