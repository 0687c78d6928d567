package com.zalvara.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.utils.constants.AppConstants
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Base64

object ZalvaraUtils {
    /** A URL's query ("a=1&b=2") as a map; a name without "=" maps to "", and a later name wins. */
    @JvmStatic
    fun queryToMap(query: String): MutableMap<String, String> {
        val map = HashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            if (i < 0) map[pair] = "" else map[pair.substring(0, i)] = pair.substring(i + 1)
        }
        return map
    }

    /** Hides the soft keyboard shown for the view's window. */
    @JvmStatic
    fun hideKeyboard(view: android.view.View) {
        val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for typing into [editText]. */
    @JvmStatic
    fun showKeyboard(editText: android.widget.EditText) {
        val manager = editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        manager.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /** Dark status-bar icons over the screen's light top bar; nothing without an activity. */
    @JvmStatic
    fun setLightStatusBarStyle(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Light status-bar icons again, for a screen with a dark top bar; nothing without an activity. */
    @JvmStatic
    fun setDefaultStatusBarStyle(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    private val counts = mutableMapOf<Int, Int>()
    private val countEvents = MutableLiveData<Map<Int, Int>>()

    /** The app-wide badge counts by index, posted after each change that fires an event. */
    fun getCountEvents(): LiveData<Map<Int, Int>> = countEvents

    /** Changes badge [index] by [type] ([value] is used by SPECIFICVALUE); never below zero. */
    @Synchronized
    fun countUpdateAndFireEvent(index: Int, type: AppConstants.COUNT_TYPE, value: Int, fireEvent: Boolean) {
        val current = counts[index] ?: 0
        counts[index] = when (type) {
            AppConstants.COUNT_TYPE.INCREMENT -> current + 1
            AppConstants.COUNT_TYPE.DECREMENT -> maxOf(current - 1, 0)
            AppConstants.COUNT_TYPE.SPECIFICVALUE -> maxOf(value, 0)
        }
        if (fireEvent) countEvents.postValue(counts.toMap())
    }

    /** Opens [url] in the browser; a device without one leaves the screen as it is. */
    @JvmStatic
    fun openInCustomChromeTab(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Decodes Base64 text to UTF-8; no text, or text that is not Base64, gives null. */
    @JvmStatic
    fun getBase64Decode(encoded: String?): String? = if (encoded == null) null else try {
        String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Set once the home screen has been opened in this process (by a launch screen). */
    @JvmField
    var isThisLaunch: Boolean = false

    /** The UTF-8 bytes of [text] in Base64, without line breaks. */
    @JvmStatic
    fun getBase64Encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** The screen's density in dots per inch, sent so the backend picks image sizes. */
    @JvmStatic
    fun getDpi(context: android.content.Context): Int = context.resources.displayMetrics.densityDpi

    /**
     * [params] plus the parameters every app request carries: the app's version and platform, and
     * the device id. A key already in [params] keeps its value.
     */
    @JvmStatic
    fun addDefaultParameter(context: android.content.Context, params: Map<String, String>): HashMap<String, String> {
        val all = HashMap<String, String>()
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        all["app_version"] = versionName
        all["platform"] = "android"
        all["device_id"] = AppConstants.DEVICE_ID
        all.putAll(params)
        return all
    }

    /** [dp] density-independent pixels in the context's screen pixels, rounded. */
    @JvmStatic
    fun convertDip2Pixels(context: android.content.Context, dp: Int): Int =
        Math.round(dp * context.resources.displayMetrics.density)

    /**
     * Height of a profile page's photo: four thirds of the screen's width (a 3:4 portrait photo),
     * at most the screen's height.
     */
    @JvmStatic
    fun getProfileImgHeight(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        return minOf(metrics.widthPixels * 4 / 3, metrics.heightPixels)
    }

    /**
     * The daily recommendation's photo height when its expiring-interest text is shown below
     * it: the usual height less 50dp, the room that text takes.
     */
    @JvmStatic
    fun getDrProfileImgHeightForExpiry(activity: Activity): Int =
        getProfileImgHeight(activity) - convertDip2Pixels(activity, 50)

    /**
     * Shows the hint of [coachMark] over [activity]'s screen. Callers decide whether it is due;
     * nothing is shown without an activity.
     */
    @JvmStatic
    fun showCoachMark(activity: Activity?, coachMark: AppConstants.COACH_MARK) {
        if (activity == null || activity.isFinishing) return
        val text = when (coachMark) {
            AppConstants.COACH_MARK.REFINE -> com.assameseshaadi.android.R.string.coach_mark_refine
            AppConstants.COACH_MARK.MOST_PM_ONCEIN_LIFETIME -> com.assameseshaadi.android.R.string.coach_mark_most_preferred
        }
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_LONG).show()
    }

    /**
     * Reports a screen view under [screenName]. The analytics SDK is not part of this build, so
     * the view goes to the log.
     */
    @JvmStatic
    fun gaTracker(activity: Activity?, screenName: String) {
        if (activity != null) android.util.Log.d("ScreenView", screenName)
    }

    /**
     * Copies the signed-in member's gender, saved with his member info at login, to the
     * "logger_gender" preference that [getOppGender] and the push service read. Nothing changes
     * while it is not known.
     */
    @JvmStatic
    fun setLoggedinUserGender() {
        val context = com.zalvara.android.MyApplication.getAppContext()
        val gender = com.zalvara.android.data.preference.AppPreferenceHelper.getInstance(context).memberInfo.gender
        if (gender.isNotBlank()) {
            com.zalvara.android.data.preference.PreferenceUtil.getInstance(context).setPreference("logger_gender", gender)
        }
    }

    /**
     * The server's error of a failed response: its "error" object ({header, message,
     * message_shortcode}) or, failing that, a plain "message"; null without a response.
     */
    @JvmStatic
    fun getErrorResponseData(response: retrofit2.Response<*>?): com.zalvara.android.data.retrofitwrapper.Resource.Error? {
        if (response == null) return null
        val text = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        return try {
            val json = com.google.gson.JsonParser.parseString(text ?: "").asJsonObject
            val error = json.get("error")?.takeIf { it.isJsonObject }?.asJsonObject ?: json
            fun field(name: String) = error.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            com.zalvara.android.data.retrofitwrapper.Resource.Error(field("header"), field("message"), field("message_shortcode"))
        } catch (e: Exception) {
            com.zalvara.android.data.retrofitwrapper.Resource.Error(message = response.message())
        }
    }

    /** Tells the member about a server error: in a snackbar on [view], else in a toast. */
    @JvmStatic
    fun handleErrorResponse(
        error: com.zalvara.android.data.retrofitwrapper.Resource.Error?,
        context: android.content.Context?,
        view: android.view.View?
    ) {
        val message = error?.message?.takeIf { it.isNotBlank() } ?: return
        if (view != null) {
            com.google.android.material.snackbar.Snackbar.make(view, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
        } else if (context != null) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    /** A debug log line under [tag]. */
    @JvmStatic
    fun showLog(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    /** What the app calls an interest, singular and plural. */
    @JvmStatic
    fun getInterestInvitation(): String = "Invitation"

    @JvmStatic
    fun getInterestsInvitations(): String = "Invitations"

    /**
     * The gender opposite to the signed-in member's, whose login saved it as the "logger_gender"
     * preference ("Male" or "Female"); "" while it is not known.
     */
    @JvmStatic
    fun getOppGender(context: android.content.Context): String =
        getOppGender(com.zalvara.android.data.preference.PreferenceUtil.getInstance(context))

    /** [getOppGender] from the member's preferences themselves. */
    @JvmStatic
    fun getOppGender(preferenceUtil: com.zalvara.android.data.preference.PreferenceUtil): String =
        when (preferenceUtil.getPreference("logger_gender")?.lowercase()) {
            "male" -> "Female"
            "female" -> "Male"
            else -> ""
        }

    /** Shortest gap between two taps that both count, in milliseconds. */
    private const val DOUBLE_CLICK_GAP_MS = 1000L

    private var lastClickAt = 0L

    /**
     * True when a tap comes within a second of the last counted one, so a quick second tap is
     * dropped; a counted tap starts the next second.
     */
    @JvmStatic
    @Synchronized
    fun isDoubleClicked(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt in 0 until DOUBLE_CLICK_GAP_MS) return true
        lastClickAt = now
        return false
    }

    /** [dp] density-independent pixels in the screen's pixels, rounded. */
    @JvmStatic
    fun getPixels(dp: Int): Int = Math.round(dp * android.content.res.Resources.getSystem().displayMetrics.density)
    /**
     * Appends [note] as one line to the app's notes file [fileName] in its external files folder
     * (a debugging trail of the payment steps); nothing is written without a context or storage.
     */
    @JvmStatic
    fun generateNoteOnSD(context: android.content.Context?, fileName: String, note: String) {
        val dir = context?.getExternalFilesDir(null) ?: return
        try {
            java.io.File(dir, fileName).appendText(note + "\n")
        } catch (e: java.io.IOException) {
            android.util.Log.w("ZalvaraUtils", "note not written: ${e.message}")
        }
    }

    /** [millis] (epoch milliseconds) in the device's time zone, formatted with [pattern]. */
    @JvmStatic
    fun getDateFromMilliseconds(millis: Long, pattern: String): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(java.util.Date(millis))
    /** [amount] with thousands separators, e.g. 2400 as "2,400". */
    @JvmStatic
    fun getFormattedAmount(amount: Int): String = String.format(java.util.Locale.US, "%,d", amount)

    /** The symbol of [currency] ("INR" as "₹", "USD" as "$"); another code as itself and a space. */
    @JvmStatic
    fun getFormattedCurrency(currency: String): String = when (currency.uppercase()) {
        "INR" -> "₹"
        "USD" -> "$"
        else -> "$currency "
    }

    /** [amount] (already formatted) after the symbol of [currency], e.g. "₹2,400". */
    @JvmStatic
    fun getFormattedCurrency(amount: String, currency: String): String = getFormattedCurrency(currency) + amount

    /** A height in inches as feet and inches, e.g. 65 gives "5ft 5in". */
    @JvmStatic
    fun inchesToFeetConvert(inches: Int): String = "${inches / 12}ft ${inches % 12}in"

    /** Whether the device has a connected network now. */
    @JvmStatic
    fun checkInternetAvailable(context: android.content.Context): Boolean {
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The height, in pixels, that the undo layer over a swiped card takes: a fifth of the screen. */
    @JvmField
    var undoLayerHeight: Int = 0

    /** Sets [undoLayerHeight] from [activity]'s screen. */
    @JvmStatic
    fun getConnectHeightAndSetForUndoLayer(activity: Activity) {
        undoLayerHeight = activity.resources.displayMetrics.heightPixels / 5
    }

    /**
     * Tells a member whose profile is hidden that matches can't see it; [panel] is the screen the
     * member landed on, which stays open behind the dialog.
     */
    @JvmStatic
    fun unHideProfileDialog(activity: Activity, @Suppress("UNUSED_PARAMETER") panel: AppConstants.PANEL_ITEMS) {
        if (activity.isFinishing) return
        android.app.AlertDialog.Builder(activity)
            .setMessage(com.assameseshaadi.android.R.string.unhide_profile_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Whether horoscopes matter for the member's religion (saved at login as "logger_religion"). */
    @JvmStatic
    fun isThisMemberReligionValidForShowingHoroscope(context: android.content.Context): Boolean {
        val religion = com.zalvara.android.data.preference.PreferenceUtil.getInstance(context).getPreference("logger_religion")
        return HOROSCOPE_RELIGIONS.any { it.equals(religion, ignoreCase = true) }
    }

    private val HOROSCOPE_RELIGIONS = listOf("Hindu", "Jain", "Sikh", "Buddhist")

    /** Whether the member's premium membership has run out (the login update asks to renew it). */
    @JvmStatic
    fun isPremiumElapsedMember(context: android.content.Context): Boolean =
        com.zalvara.android.data.preference.PreferenceUtil.getInstance(context).getBooleanPreference("is_renew_membership")
}
