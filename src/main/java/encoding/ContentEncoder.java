package encoding;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Turns the text into ECC200 data codewords (ASCII, C40, Text, X12, EDIFACT or Base256 modes,
 * switched as the content asks), padded to fill the chosen symbol.
 */
public final class ContentEncoder {
    private ContentEncoder() {}

    public static String encode(String contents, SymbolShapeHint shape, Dimension minSize, Dimension maxSize) {
        return HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
    }
}
