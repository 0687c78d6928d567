package myphotos

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Builds the intent that opens the member's own photos screen, where photos are added. */
class MyPhotosIntentSelector @Inject constructor() {

    fun createIntent(context: Context): Intent =
        Intent().setClassName(context, MY_PHOTOS_ACTIVITY)

    private companion object {
        const val MY_PHOTOS_ACTIVITY = "com.zalvara.android.ui.photo.MyPhotosActivity"
    }
}
