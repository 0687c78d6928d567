/*
 * Turns a string into a Data Matrix barcode bitmap through the ZXing Writer interface. encode
 * checks the arguments and reads the optional shape, minimum size and maximum size hints. It
 * passes the text through ContentEncoder, picks a SymbolSize from the encoded length and the same
 * hints, builds the codeword string for that size and places it in a grid of the symbol's data
 * width and height. c then copies that grid into a full symbol, adding border lines around every
 * region, and b scales and centers the result in the requested output size.
 */
package app.barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import encoding.CodewordEncoder;
import encoding.CodewordPlacement;
import encoding.ContentEncoder;
import encoding.SymbolSize;

import matrix.ModuleMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    // Scales the module matrix up and centers it in an output of at least the requested size
    private static BitMatrix b(ModuleMatrix bitMatrix, int width, int height) {
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);
        // Scale is the largest whole factor that fits both ways, so modules stay square. For a
        // 10x10 symbol and a 35x25 request, the outputs are 35x25, scale is min(3, 2) = 2, left is
        // (35 - 20) / 2 = 7 and top is (25 - 20) / 2 = 2.
        int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int left = (outputWidth - (matrixWidth * scale)) / 2;
        int top = (outputHeight - (matrixHeight * scale)) / 2;
        BitMatrix output;
        // If either requested side is smaller than the symbol, including a zero request, the
        // output is exactly the symbol size. The clipped ratio is then 1 and the other is at least
        // 1, so scale is 1 and the offsets are reset so drawing starts at the corner.
        if (height < matrixHeight || width < matrixWidth) {
            output = new BitMatrix(matrixWidth, matrixHeight);
            top = 0;
            left = 0;
        } else {
            output = new BitMatrix(width, height);
        }
        output.clear();
        int y = 0;
        int outputY = top;
        while (y < matrixHeight) {
            int outputX = left;
            for (int x = 0; x < matrixWidth; x++) {
                // Each dark module becomes a scale-by-scale block, and light modules stay clear.
                if (bitMatrix.get(x, y) == 1) {
                    output.setRegion(outputX, outputY, scale, scale);
                }
                outputX += scale;
            }
            outputY += scale;
            y++;
        }
        return output;
    }

    // Lays the placed data out region by region, adding the alignment borders around each region
    private static BitMatrix c(CodewordPlacement placement, SymbolSize symbolInfo, int width, int height) {
        int symbolWidth = symbolInfo.getDataWidth();
        int symbolHeight = symbolInfo.getDataHeight();
        int matrixWidth = symbolInfo.getSymbolWidth();
        ModuleMatrix matrix = new ModuleMatrix(matrixWidth, symbolInfo.getSymbolHeight());
        int matrixY = 0;
        int i = 0;
        while (i < symbolHeight) {
            // A region's first data row gets a border row above it across the whole symbol width,
            // dark on even columns and light on odd ones.
            if (i % symbolInfo.regionHeight == 0) {
                int topBorderX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(topBorderX, matrixY, x % 2 == 0);
                    topBorderX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Each region column starts with a solid dark module, placed to the left of that
                // region's data.
                if (x % symbolInfo.regionWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getModule(x, i));
                int nextX = matrixX + 1;
                int regionWidth = symbolInfo.regionWidth;
                // After a region's last data column comes a border module that is dark when the
                // data row index i is even, which gives an alternating right edge. Each region
                // therefore advances matrixX by regionWidth + 2.
                if (x % regionWidth == regionWidth - 1) {
                    matrix.set(nextX, matrixY, i % 2 == 0);
                    nextX++;
                }
                matrixX = nextX;
            }
            matrixY++;
            int regionHeight = symbolInfo.regionHeight;
            // After a region's last data row, a solid dark row across the full width closes it, so
            // each region uses regionHeight + 2 matrix rows.
            if (i % regionHeight == regionHeight - 1) {
                int bottomBorderX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(bottomBorderX, matrixY, true);
                    bottomBorderX++;
                }
                matrixY++;
            }
            i++;
        }
        return b(matrix, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Null hints make encode use the defaults: no forced shape and no size limits.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Null contents fail with a NullPointerException on this call, and empty contents with
        // IllegalArgumentException. Zero width or height is accepted and yields the symbol at its
        // natural size.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            // Hint values are cast directly, so a value of another type under these keys throws
            // ClassCastException.
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }
        String encoded = ContentEncoder.encode(contents, shape, minSize, maxSize);
        // The size is chosen from the length of the encoded text, not of the input, using the same
        // shape and size hints as the encoder.
        SymbolSize symbolInfo = SymbolSize.lookup(encoded.length(), shape, minSize, maxSize, true);
        String codewords = CodewordEncoder.encode(encoded, symbolInfo);
        CodewordPlacement placement = new CodewordPlacement(codewords, symbolInfo.getDataWidth(), symbolInfo.getDataHeight());
        // place must run before c reads modules from this placement.
        placement.place();
        return c(placement, symbolInfo, width, height);
    }
}
