package lf0

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadActivity
import com.zalvara.android.ui.photo.reg_upload.RegPhotoUploadBCaseActivity
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import fm0.RegInputDataHolder
import javax.inject.Inject

/** Builds the intent that opens registration's photo step: A or B by the registration session's experiment bucket. */
class RegPhotoIntentSelector @Inject constructor(private val regInputDataHolder: RegInputDataHolder) {
    fun create(context: Context): Intent = Intent(context,
        if (regInputDataHolder.current()?.experiments == ExperimentBucket.A) RegPhotoUploadActivity::class.java
        else RegPhotoUploadBCaseActivity::class.java)
}
