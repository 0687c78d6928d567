package lf0

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadBCaseActivity
import javax.inject.Inject

/** Builds the intent that opens registration's photo step. */
class RegPhotoIntentSelector @Inject constructor() {
    fun create(context: Context): Intent = Intent(context, RegPhotoUploadBCaseActivity::class.java)
}
