/*
 * Launches the system content picker once per task, collects the returned image URIs and hands
 * each one to PhotoUploader. Completion callbacks are counted down on the UI thread. The final
 * code goes into the Uploads view model's LiveData, whose observer sets the activity result and
 * finishes, so a recreated instance still closes with the answer.
 */
package photoupload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.InjectorHolder

/**
 * Picks photos (one from the gallery, several for the Facebook source) with the system picker and
 * uploads them; it answers [RESULT_UPLOADED] once every picked photo is uploaded, and
 * RESULT_CANCELED when nothing was picked or an upload failed.
 */
class PhotoPickUploadActivity : AppCompatActivity() {

    /**
     * Built on first use, which is the first upload, from the injector's API Retrofit client.
     */
    private val uploader: PhotoUploader by lazy {
        PhotoUploader(InjectorHolder.injector.getApiRetrofitClient().create(PhotoUploadApi::class.java))
    }

    /** Outlives a recreation, so the uploads' answer reaches the instance on screen. */
    class Uploads : ViewModel() {
        val result = MutableLiveData<Int>()
    }

    private val uploads by lazy { ViewModelProvider(this).get(Uploads::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the early return so that a recreated instance also observes. LiveData
        // hands a value that is already set to a new observer once it starts.
        uploads.result.observe(this) { setResult(it); finish() }
        // A saved state means the picker was already launched; launching it again would open a
        // second picker.
        if (savedInstanceState != null) return
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            // Multiple selection is allowed only for the Facebook source; a gallery or missing
            // source picks one image.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getStringExtra(EXTRA_SOURCE) == SOURCE_FACEBOOK)
        }
        startActivityForResult(pick, REQUEST_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        // A cancelled pick, or an OK result with no URI, ends as RESULT_CANCELED without
        // uploading.
        val uris = if (resultCode == Activity.RESULT_OK) pickedUris(data) else emptyList()
        if (uris.isEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        uploadAll(uris)
    }

    private fun uploadAll(uris: List<Uri>) {
        val flowName = intent.getStringExtra(EXTRA_FLOW_NAME).orEmpty()
        val flowId = intent.getStringExtra(EXTRA_FLOW_ID).orEmpty()
        // Example: three URIs and the second upload fails; remaining goes 3, 2, 1, 0, failed
        // becomes true, and the result is RESULT_CANCELED.
        var remaining = uris.size
        var failed = false
        for (uri in uris) {
            uploader.upload(contentResolver, uri, flowName, flowId) { success ->
                runOnUiThread {
                    if (!success) failed = true
                    remaining--
                    if (remaining == 0) {
                        uploads.result.value = if (failed) Activity.RESULT_CANCELED else RESULT_UPLOADED
                    }
                }
            }
        }
    }

    companion object {
        const val RESULT_UPLOADED = 1
        const val SOURCE_GALLERY = "gallery"
        const val SOURCE_FACEBOOK = "facebook"
        private const val REQUEST_PICK = 11
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_FLOW_NAME = "flow_name"
        private const val EXTRA_FLOW_ID = "flow_id"

        /**
         * A multi-select result carries clipData, which takes precedence; otherwise the single
         * data URI is used, or an empty list when there is none.
         */
        fun pickedUris(data: Intent?): List<Uri> {
            val clip = data?.clipData
            if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            return listOfNotNull(data?.data)
        }

        fun intent(context: Context, source: String, flowName: String, flowId: String): Intent =
            Intent(context, PhotoPickUploadActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FLOW_NAME, flowName)
                .putExtra(EXTRA_FLOW_ID, flowId)
    }
}
