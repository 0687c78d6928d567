package encoding;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;

/**
 * Places the codewords on a data area of numcols x numrows modules in the ECC200 diagonal
 * pattern; call place() before reading modules.
 */
public final class CodewordPlacement extends DefaultPlacement {
    public CodewordPlacement(CharSequence codewords, int numcols, int numrows) {
        super(codewords, numcols, numrows);
    }

    /** Whether the module at column x, row y is dark. */
    public boolean getModule(int x, int y) {
        return getBit(x, y);
    }
}
