/*
 * Loads priming-layer info over the network and exposes its progress as LiveData of
 * NearMePrimingState. fetchNearMePrimingLayerInfo first sets a loading state on the calling
 * thread. It then calls the API with the member login on the networkIO dispatcher. It posts
 * Success with the layer, Success(false) when the layer is absent, or an error state on a
 * non-success status. A delivered layer also clears the new-user preference that
 * shouldShowPrimingLayer reads. The other flags come straight from the coordinator.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class NearMePrimingLayerViewModel @Inject constructor(
    private val nearMePrimingLayerUseCase: NearMeCoachMarkCoordinator,
    private val nearMePrimingLayerAPI: NearMePrimingLayerAPI,
    private val prefs: IPreferenceHelper,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * Created on the first access of mutableState, which both state and the fetch go through.
     */
    private val liveData: Lazy<MutableLiveData<NearMePrimingState>> = lazy {
        MutableLiveData()
    }

    /**
     * Reads the coordinator's location-capture variant check, not any device location setting.
     */
    val isLocationEnabled: Boolean
        get() = nearMePrimingLayerUseCase.isLocationCaptureVariant()

    /**
     * Mirrors shouldShowCoachMark; no runtime permission is checked here.
     */
    val isPermissionGranted: Boolean
        get() = nearMePrimingLayerUseCase.shouldShowCoachMark()

    fun shouldShowPrimingLayer(): Boolean {
        return prefs.showPrimingLayerForNewUser() && nearMePrimingLayerUseCase.isPrimingLayerEnabled()
    }

    val state: LiveData<NearMePrimingState>
        get() {
            return mutableState
        }

    val mutableState: MutableLiveData<NearMePrimingState>
        get() = liveData.value

    fun fetchNearMePrimingLayerInfo(eventReferrer: String) {
        // Set with value rather than posted, so this call must happen on the main thread, as
        // LiveData requires.
        mutableState.value = NearMeLoadingState
        viewModelScope.launch(appCoroutineDispatchers.networkIO) {
            // A null response posts nothing, which leaves observers on NearMeLoadingState.
            nearMePrimingLayerAPI.fetchPrimingLayer(prefs.memberLogin, eventReferrer)?.let { response ->
                if (response.status == Status.SUCCESS) {
                    response.data?.data?.nearMePrimingLayer?.let {
                        // postValue is used because this runs on the network dispatcher.
                        mutableState.postValue(Success(it))
                        prefs.setPrimingLayerForNewUser(false)
                    } ?: run { mutableState.postValue(Success(false)) }
                } else {
                    mutableState.postValue(NearMeErrorState("", ""))
                }
            }
        }
    }

    fun onPrimingLayerDismissed() {
        nearMePrimingLayerUseCase.markCoachMarkShown()
    }
}
