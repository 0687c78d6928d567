package encoding;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * An ECC200 symbol size: the whole symbol, its data area, and the size of one data region
 * (regionWidth x regionHeight modules, borders not counted). Sizes come from ZXing's table.
 */
public final class SymbolSize {
    final SymbolInfo info;
    public final int regionWidth;
    public final int regionHeight;

    private SymbolSize(SymbolInfo info) {
        this.info = info;
        this.regionWidth = info.matrixWidth;
        this.regionHeight = info.matrixHeight;
    }

    /**
     * The smallest symbol that holds dataCodewords codewords in the given shape and size bounds;
     * null when none does and fail is false, IllegalArgumentException when fail is true.
     */
    public static SymbolSize lookup(int dataCodewords, SymbolShapeHint shape, Dimension minSize, Dimension maxSize, boolean fail) {
        SymbolInfo info = SymbolInfo.lookup(dataCodewords, shape, minSize, maxSize, fail);
        return info == null ? null : new SymbolSize(info);
    }

    public int getDataWidth() {
        return info.getSymbolDataWidth();
    }

    public int getDataHeight() {
        return info.getSymbolDataHeight();
    }

    public int getSymbolWidth() {
        return info.getSymbolWidth();
    }

    public int getSymbolHeight() {
        return info.getSymbolHeight();
    }
}
