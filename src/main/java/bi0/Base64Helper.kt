package bi0

import com.zalvara.android.utils.ZalvaraUtils
import javax.inject.Inject

/** Decodes the Base64 values that deep links carry (referrer, location, profile ids). */
class Base64Helper @Inject constructor() {
    /** The UTF-8 text of [encoded]; null when it is not Base64. */
    fun decode(encoded: String): String? = ZalvaraUtils.getBase64Decode(encoded)
}
