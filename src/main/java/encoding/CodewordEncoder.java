package encoding;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;

/**
 * Appends the Reed-Solomon error correction codewords that the symbol size calls for to its data
 * codewords, interleaved by block.
 */
public final class CodewordEncoder {
    private CodewordEncoder() {}

    public static String encode(String codewords, SymbolSize symbolSize) {
        return ErrorCorrection.encodeECC200(codewords, symbolSize.info);
    }
}
