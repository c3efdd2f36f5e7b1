/*
 * Stores a width-by-height grid of bytes with rows indexed first, as grid[y][x], and offers fill,
 * typed setters and a text dump; new cells start at 0.
 */
package app.qr;

import java.util.Arrays;

public final class ByteMatrix {

  /**
   * Exposed directly and returned by getGrid without copying, so writes through either change this
   * matrix.
   */
  public final byte[][] grid;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    grid = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] bites : grid) {
      Arrays.fill(bites, value);
    }
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = grid[y];
      for (int x = 0; x < width; ++x) {
        // Any value other than 0 or 1, for example -1, prints as two spaces.
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

  public byte get(int x, int y) {
    return grid[y][x];
  }

  public byte[][] getGrid() {
    return grid;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, byte value) {
    grid[y][x] = value;
  }

  public void setInt(int x, int y, int value) {
    // The cast keeps only the low 8 bits, so 257 is stored as 1.
    grid[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    grid[y][x] = (byte) (value ? 1 : 0);
  }

}
