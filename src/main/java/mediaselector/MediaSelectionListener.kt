package mediaselector

import com.zalvara.android.file_access.presentation.controller.MediaSource

/** Told when a photo from a source was picked and uploaded, or when picking was given up. */
interface MediaSelectionListener {
    fun onMediaSelected(source: MediaSource)
    fun onMediaCancelled(source: MediaSource)
}
