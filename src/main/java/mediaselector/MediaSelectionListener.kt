package mediaselector

import com.zalvara.android.file_access.presentation.controller.MediaSource

/**
 * Told when photos from a source were picked and handed to the upload ([onMediaProcessed]), when
 * they were uploaded ([onMediaSelected]), or when picking was given up or an upload failed.
 */
interface MediaSelectionListener {
    fun onMediaSelected(source: MediaSource)
    fun onMediaCancelled(source: MediaSource) {}
    fun onMediaProcessed(source: MediaSource) {}
}
