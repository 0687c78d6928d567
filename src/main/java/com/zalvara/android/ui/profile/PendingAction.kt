package com.zalvara.android.ui.profile

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds one pending action name per profile id in memory; nothing here persists it.
 */
@Singleton
class PendingAction @Inject constructor() {

    private val actions: MutableMap<String, String> by lazy { mutableMapOf<String, String>() }

    /**
     * @param profileId  the profile id to get the stored action
     * @return returns stored action for the key [profileId] of type [ProfileInteractionOptions]. If not found or error occurred null is returned
     */
    fun getAction(profileId: String): ProfileInteractionOptions? {
        return try {
            // Any stored string that is not an enum constant name makes valueOf throw, so the
            // caller gets null.
            ProfileInteractionOptions.valueOf(actions[profileId] ?: "")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * @param key key for mapping
     * @param action action to be stored for the key [key]
     * Stores the given action with the provided key.
     * Passing "null" in [action] will remove any action mapped in [key]
     */
    fun storeAction(key: String, action: String?) {
        // Null removes the key, so getAction then returns null for it.
        if (action == null)
            actions.remove(key)
        else
            actions[key] = action
    }

    enum class ProfileInteractionOptions {
        CONNECT, CANCEL, REMIND, ACCEPT, DECLINE, MSG
    }
}
