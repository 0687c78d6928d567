/*
 * Checks that DataMatrixWriter output decodes back with ZXing's Data Matrix decoder, both square
 * and forced rectangular. It also checks that a larger target gets the symbol scaled by whole
 * modules and centred, and that other barcode formats are refused.
 */
package app.barcode.datamatrix

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.datamatrix.decoder.Decoder
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DataMatrixWriterTest {
    private val writer = DataMatrixWriter()

    @Test
    fun symbolDecodesBackToContents() {
        val text = "Invite #4521 for ASHA"
        // A 0 by 0 size asks for the bare symbol, one bit per module, which the decoder reads
        // directly.
        assertEquals(text, Decoder().decode(writer.encode(text, BarcodeFormat.DATA_MATRIX, 0, 0)).text)
        val rect = writer.encode(text, BarcodeFormat.DATA_MATRIX, 0, 0,
            mapOf(EncodeHintType.DATA_MATRIX_SHAPE to SymbolShapeHint.FORCE_RECTANGLE))
        assertTrue(rect.width > rect.height)
        assertEquals(text, Decoder().decode(rect).text)
    }

    @Test
    fun scaledSymbolIsCentredWithWholeModules() {
        val bare = writer.encode("A", BarcodeFormat.DATA_MATRIX, 0, 0)
        val out = writer.encode("A", BarcodeFormat.DATA_MATRIX, 105, 100)
        // The scale is the largest whole factor that fits the smaller side. For a 10-module symbol
        // in 105 by 100, the scale is 10, left is (105 - 100) / 2 = 2 and top is 0.
        val scale = 100 / bare.height
        val left = (105 - bare.width * scale) / 2
        val top = (100 - bare.height * scale) / 2
        assertEquals(105, out.width)
        for (y in 0 until bare.height) for (x in 0 until bare.width) {
            // Samples the last pixel of each scaled module's top row, so an off-by-one in scale or
            // offset changes the result.
            assertEquals(bare.get(x, y), out.get(left + x * scale + scale - 1, top + y * scale))
        }
        // The column just left of the symbol must be blank padding.
        assertEquals(false, out.get(left - 1, top))
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherFormatsAreRefused() {
        writer.encode("A", BarcodeFormat.QR_CODE, 10, 10)
    }
}
