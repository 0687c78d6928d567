/*
 * Converts key/value pairs into an Android Bundle by testing each value's runtime type and calling
 * the matching typed put method. The order of the when branches decides which put wins when a
 * value matches several types. Any type with no matching branch makes the whole call throw
 * IllegalArgumentException.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Return a new [Bundle] populated with the given list of key/value pairs.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    // Pairs are written in order, so a key repeated in the arguments keeps the value from its last
    // pair.
    for ((key, value) in pairs) {
        when (value) {
            null -> putString(key, null as String?) // Any nullable type will suffice.

            // Scalars
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)

            // References
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    // isArrayOf tests whether the array's component type can be assigned to the
                    // given type, so one array can match several branches.
                    value.isArrayOf<Parcelable>() -> putParcelableArray(key, value as Array<Parcelable?>)
                    // String must be tested before CharSequence: an Array<String> would also pass
                    // the CharSequence check, yet it goes to putStringArray, e.g. arrayOf("a").
                    value.isArrayOf<String>() -> putStringArray(key, value as Array<String?>)
                    value.isArrayOf<CharSequence>() ->
                        putCharSequenceArray(key, value as Array<CharSequence?>)
                    // Other arrays whose element type is Serializable, such as Array<Int>, are
                    // stored whole as one Serializable value.
                    value.isArrayOf<Serializable>() -> putSerializable(key, value)
                    else -> {
                        // componentType cannot be null here because value is known to be an array.
                        val valueType = value::class.java.componentType!!.canonicalName
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> putSerializable(key, value)

            else -> when {
                // These put methods are only called when the running API level meets the version
                // check; on older levels the value falls through to the exception below.
                Build.VERSION.SDK_INT >= 18 && value is IBinder -> putBinder(key, value)
                Build.VERSION.SDK_INT >= 21 && value is Size -> putSize(key, value)
                Build.VERSION.SDK_INT >= 21 && value is SizeF -> putSizeF(key, value)

                else -> {
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
    }
}
