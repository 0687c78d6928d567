/*
 * Turns a chosen profile-menu option into one backend call whose outcome a LiveData reports. The
 * menu entries and the option mode come from the interface's defaults. onProfileMenuOptionClick
 * builds the request from the data holder, runs it in the injected scope and posts the answer
 * once.
 */
package com.zalvara.android.model.profile.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import swipeapi.SwipeApi

/** Sends a profile-menu option to the backend; the result is LOADING, then the server's answer. */
class ProfileOptionUseCase(private val api: SwipeApi, private val scope: CoroutineScope) : IProfileOption.UseCase {

    override fun getProfileOptions(profile: Profile): Flow<List<String>> = flowOf(listOf(BLOCK, REPORT))

    override fun onProfileMenuOptionClick(holder: IProfileOption.UseCase.ProfileOptionDataHolder): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>(Resource.loading(null))
        scope.launch {
            val body = JsonObject().apply {
                addProperty("option", holder.option)
                // The properties go out as their toString(). With no properties, the reason is
                // sent as JSON null.
                addProperty("reason", holder.properties?.toString())
                addProperty("source", holder.eventJourney.source)
            }
            val answer = api.option(holder.profileId, body)
            // postValue is used because the launched coroutine may not run on the main thread. A
            // failure keeps the status, message and error model but drops the data.
            result.postValue(
                if (answer.status == Status.SUCCESS) Resource.success(answer.data?.get("message")?.asString)
                else Resource<String>(answer.status, null, answer.message).also { it.errorModel = answer.errorModel }
            )
        }
        return result
    }

    companion object {
        const val BLOCK = "block"
        const val REPORT = "report"
    }
}
