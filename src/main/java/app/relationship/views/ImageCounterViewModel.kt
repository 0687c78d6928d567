/*
 * Publishes a one-based image position and the image total as LiveData for a counter view.
 */
package app.relationship.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ImageCounterViewModel @Inject constructor() : ViewModel() {
    private var mutableCounter = MutableLiveData<ImageCounter>()

    val counter: LiveData<ImageCounter>
        get() = mutableCounter

    // A counter is only shown for more than one image; the current index is zero-based.
    fun updateCounter(currentImageCount: Int?, totalImageCount: Int?) {
        // Nulls, or a total of 0 or 1, leave the last posted counter unchanged. For example, index
        // 2 of 5 posts "3" and "5".
        if (totalImageCount != null && totalImageCount > 1 && currentImageCount != null) {
            // postValue can be called off the main thread, and observers receive the value later
            // on the main thread.
            mutableCounter.postValue(
                ImageCounter(
                    (currentImageCount.plus(1)).toString(),
                    totalImageCount.toString()
                )
            )
        }
    }
}
