/*
 * Loads an asset file fully into memory and decodes it as UTF-8 text, returning an empty string
 * when opening or reading throws an IOException.
 */
@file:JvmName("AssetReader")

package zalvara.assets

import android.content.Context
import com.zalvara.android.MyApplication
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

/**
 * With the default context, callers only need to pass the asset path as a named argument.
 */
public fun readAssetText(context: Context = MyApplication.getAppContext(), string: String): String = try {
    val input: InputStream = context.assets.open(string)
    val buffer = input.readBytes()
    input.close()
    String(buffer, Charset.forName("UTF-8"))
} catch (e: IOException) {
    e.printStackTrace()
    ""
}
