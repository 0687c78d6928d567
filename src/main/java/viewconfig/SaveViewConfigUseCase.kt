package viewconfig

import android.content.SharedPreferences

/** Stores the member's view config: each key's flag says whether its view is still shown. */
class SaveViewConfigUseCase(private val preferences: SharedPreferences) {

    fun save(request: SaveViewConfigRequest) {
        val editor = preferences.edit()
        request.config.forEach { (key, show) -> editor.putBoolean(key, show) }
        editor.apply()
    }
}
