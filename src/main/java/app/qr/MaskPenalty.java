/*
 * Scores a ByteMatrix of 0 and 1 cells with four separate penalties, each scaled by one of the
 * constants. It also decides, for eight numbered patterns, whether a cell's bit is clear.
 * runPenalty scores long runs of equal cells and blockPenalty scores 2x2 squares of one value.
 * finderPenalty scores the sequence 1,0,1,1,1,0,1 beside four cells with no 1. balancePenalty
 * scores how far the share of 1 cells is from half. All methods are static and only read the
 * matrix.
 */
package app.qr;

public final class MaskPenalty {

  public static final int RULE1_BASE = 3;
  public static final int RULE2_FACTOR = 3;
  public static final int RULE3_PENALTY = 40;
  public static final int RULE4_STEP = 10;

  public static int runPenalty(ByteMatrix matrix, boolean vertical) {
    // With vertical true each line is a row read across x, and with false each line is a column; a
    // run of five or more equal cells costs 3 plus its excess, so a run of 7 adds 5.
    int numLines = vertical ? matrix.getHeight() : matrix.getWidth();
    int lineLength = vertical ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getGrid();
    int penalty = 0;
    for (int i = 0; i < numLines; i++) {
      byte prevCol = (byte) 0xff; // force non-match for first element
      int sum = 0;
      for (int j = 0; j < lineLength; j++) {
        byte col = vertical ? array[i][j] : array[j][i];
        if (col == prevCol) {
          sum++;
        } else {
          if (sum >= 5) {
            penalty += RULE1_BASE + (sum - 5);
          }
          prevCol = col;
          sum = 1;
        }
      }
      // The last run in a line has no following cell to close it, so it is scored after the loop.
      if (sum >= 5) {
        penalty += RULE1_BASE + (sum - 5);
      }
    }
    return penalty;
  }

  public static int blockPenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int i;
    int penalty = 0;
    for (i = 0; i < height - 1; i++) {
      byte[] arrayI = array[i];
      byte[] arrayIPlus = array[i + 1];
      for (int j = 0; j < width - 1; j++) {
        // Overlapping squares count separately: a 3x3 area of one value holds four 2x2 squares and
        // scores 12.
        if (arrayI[j] == arrayI[j + 1] && arrayI[j] == arrayIPlus[j]
            && arrayI[j] == arrayIPlus[j + 1]) {
          penalty++;
        }
      }
    }
    return RULE2_FACTOR * penalty;
  }

  public static int finderPenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        byte[] arrayY = array[y];
        // Ranges past an edge are clamped, so at x equal to 0 the left range is empty and counts
        // as free of 1s, making the pattern score against that edge.
        if (x + 6 < width
            && arrayY[x] == 1
            && arrayY[x + 1] == 0
            && arrayY[x + 2] == 1
            && arrayY[x + 3] == 1
            && arrayY[x + 4] == 1
            && arrayY[x + 5] == 0
            && arrayY[x + 6] == 1
            && (isWhiteRange(arrayY, x - 4, x) || isWhiteRange(arrayY, x + 7, x + 11))) {
          penalty++;
        }
        if (y + 6 < height
            && array[y][x] == 1
            && array[y + 1][x] == 0
            && array[y + 2][x] == 1
            && array[y + 3][x] == 1
            && array[y + 4][x] == 1
            && array[y + 5][x] == 0
            && array[y + 6][x] == 1
            && (isWhiteColumnRange(array, x, y - 4, y) || isWhiteColumnRange(array, x, y + 7, y + 11))) {
          penalty++;
        }
      }
    }
    return penalty * RULE3_PENALTY;
  }

  public static int balancePenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int numDark = 0;
    for (int x = 0; x < height; x++) {
      byte[] arrayX = array[x];
      for (int y = 0; y < width; y++) {
        if (arrayX[y] == 1) {
          numDark++;
        }
      }
    }
    int numTotal = matrix.getHeight() * matrix.getWidth();
    // Twice the dark count minus the total is the distance from an even split; with 260 dark of
    // 441 cells it is 79, 790 divided by 441 truncates to 1, giving 10. An empty matrix divides by
    // zero and throws ArithmeticException.
    int darkRatio = (numDark << 1) - numTotal;
    return Math.abs(darkRatio) * RULE4_STEP / numTotal * RULE4_STEP;
  }

  public static boolean isMaskBitClear(int maskPattern, int x, int y) {
    int intermediate;
    int temp;
    switch (maskPattern) {
      case 0:
        intermediate = (y + x) & 1;
        break;
      case 1:
        intermediate = y & 1;
        break;
      case 2:
        intermediate = x % 3;
        break;
      case 3:
        intermediate = (y + x) % 3;
        break;
      case 4:
        intermediate = ((y / 2) + (x / 3)) & 1;
        break;
      case 5:
        temp = y * x;
        intermediate = (temp & 1) + (temp % 3);
        break;
      case 6:
        temp = y * x;
        intermediate = ((temp & 1) + (temp % 3)) & 1;
        break;
      case 7:
        temp = y * x;
        intermediate = ((temp % 3) + ((y + x) & 1)) & 1;
        break;
      default:
        // Only patterns 0 to 7 are accepted; pattern 2, for example, is clear exactly where x is a
        // multiple of 3.
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }

  public static boolean isWhiteRange(byte[] rangeArray, int start, int end) {
    // Clamps the half-open range to the array, so a range wholly outside it or empty returns true;
    // only cells equal to 1 fail.
    start = start >= 0 ? start : 0;
    end = end <= rangeArray.length ? end : rangeArray.length;
    for (int i = start; i < end; i++) {
      if (rangeArray[i] == 1) {
        return false;
      }
    }
    return true;
  }

  public static boolean isWhiteColumnRange(byte[][] matrix, int column, int start, int end) {
    start = start >= 0 ? start : 0;
    end = end <= matrix.length ? end : matrix.length;
    for (int i = start; i < end; i++) {
      if (matrix[i][column] == 1) {
        return false;
      }
    }
    return true;
  }

  public static int totalPenalty(ByteMatrix matrix) {
    // Adds the row and column run scores only; the block, finder and balance penalties are not
    // called here.
    return runPenalty(matrix, true) + runPenalty(matrix, false);
  }

}
