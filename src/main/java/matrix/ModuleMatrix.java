/*
 * A fixed-size grid of dark or light modules, stored as one byte array per row and read or written
 * by column x and row y.
 */
package matrix;

/**
 * A grid of symbol modules, one byte each: 1 dark, 0 light.
 */
public final class ModuleMatrix {
    private final byte[][] modules;
    private final int width;
    private final int height;

    public ModuleMatrix(int width, int height) {
        // Rows come first, so access is modules[y][x], with x below width and y below height.
        this.modules = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte get(int x, int y) {
        return modules[y][x];
    }

    public void set(int x, int y, boolean dark) {
        modules[y][x] = (byte) (dark ? 1 : 0);
    }
}
