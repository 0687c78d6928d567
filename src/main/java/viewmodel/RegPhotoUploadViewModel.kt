/*
 * Turns the photo screen's source taps into numeric codes on openOptions, and fetches the
 * stop-page overview into rogOverview. Each tap only sets its code. fetchRogOverview posts the
 * loading state first, then success or failure once the network callback answers.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.models.ROGOverviewModel
import databinding.RegPhotoUploadBinding
import registration.RegistrationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.RogState
import javax.inject.Inject

/**
 * The registration photo screen: which photo source the member tapped ([openOptions]: 0 camera,
 * 1 Facebook, 2 gallery) and the stop-page overview fetched when registration moves on.
 */
class RegPhotoUploadViewModel @Inject constructor(
    private val registrationApi: RegistrationApi
) : ViewModel(), RegPhotoUploadBinding.PhotoSourceActions {

    /**
     * Written by the three click callbacks. LiveData hands its last code to each new observer, so
     * a screen that observes again gets the previous tap.
     */
    private val options = MutableLiveData<Int>()
    val openOptions: LiveData<Int> = options

    private val overview = MutableLiveData<RogState>()
    val rogOverview: LiveData<RogState> = overview

    override fun onCameraClicked() {
        options.value = 0
    }

    override fun onFacebookClicked() {
        options.value = 1
    }

    override fun onGalleryClicked() {
        options.value = 2
    }

    fun fetchRogOverview(params: Map<String, String>) {
        // Loading is set before the request is queued, so observers never see an old result while
        // the new one is pending.
        overview.value = RogState.RogLoading
        registrationApi.rogOverview(params).enqueue(object : Callback<ROGOverviewModel> {
            // On Android, Retrofit runs callbacks on the main thread, which setting value directly
            // requires.
            override fun onResponse(call: Call<ROGOverviewModel>, response: Response<ROGOverviewModel>) {
                val body = response.body()
                // An error HTTP status also gives a null body, so it ends up as failure just like
                // a 2xx response with no body.
                overview.value = if (body != null) RogState.RogSuccess(body) else RogState.RogFailure
            }

            override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                // Network and conversion errors produce the same failure state as an empty body.
                overview.value = RogState.RogFailure
            }
        })
    }
}
