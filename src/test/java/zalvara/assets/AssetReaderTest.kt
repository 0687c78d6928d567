package zalvara.assets

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetReaderTest {
    @Test
    fun readsAssetAsUtf8TextAndMissingAsEmpty() {
        // An asset that the platform ships; the app context reads it like one of the app's own.
        val expected = javaClass.getResource("/assets/geoid_map/README.md")!!.readText()
        assertEquals(expected, readAssetText(string = "geoid_map/README.md"))
        assertEquals("", readAssetText(string = "no/such/asset.txt"))
    }
}
