package registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.models.ROGOverviewModel
import databinding.RegPhotoUploadBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rogstate.RogState
import javax.inject.Inject

/**
 * The registration photo screen, case B: which media source the member tapped (0 camera,
 * 1 gallery, 2 Facebook) and the registration submit that answers with the stop-page overview.
 */
class RegPhotoUploadViewModel @Inject constructor(
    private val registrationApi: RegistrationApi
) : ViewModel(), RegPhotoUploadBinding.PhotoSourceActions {

    private val mediaAction = MutableLiveData<Int>()
    private val rogState = MutableLiveData<RogState>()

    fun getMediaAction(): LiveData<Int> = mediaAction

    fun getRogState(): LiveData<RogState> = rogState

    override fun onCameraClicked() {
        mediaAction.value = 0
    }

    override fun onGalleryClicked() {
        mediaAction.value = 1
    }

    override fun onFacebookClicked() {
        mediaAction.value = 2
    }

    fun submitRegistration(params: Map<String, String>) {
        rogState.value = RogState.RogLoading
        registrationApi.rogOverview(params).enqueue(object : Callback<ROGOverviewModel> {
            override fun onResponse(call: Call<ROGOverviewModel>, response: Response<ROGOverviewModel>) {
                val body = response.body()
                rogState.value = if (body != null) RogState.RogSuccess(body) else RogState.RogFailure
            }

            override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                rogState.value = RogState.RogFailure
            }
        })
    }
}
