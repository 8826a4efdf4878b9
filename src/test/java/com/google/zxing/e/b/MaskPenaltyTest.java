/*
 * Checks MaskUtil's four mask penalty rules and its data mask patterns 0 to 7 against small
 * hand-built matrices whose expected scores are worked out by hand. Every case builds its input
 * through matrix(), so each test reads as the rows of modules it scores.
 */
package com.google.zxing.e.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import org.junit.Test;

public class MaskPenaltyTest {

  /**
   * Width comes from the first row and height from the number of rows, so at least one row is
   * needed and all rows should be equally long; '1' sets a dark module (1) and any other character
   * a light one (0).
   */
  private static ByteMatrix matrix(String... rows) {
    ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
    for (int y = 0; y < rows.length; y++) {
      for (int x = 0; x < rows[y].length(); x++) {
        matrix.set(x, y, rows[y].charAt(x) == '1' ? 1 : 0);
      }
    }
    return matrix;
  }

  @Test public void runsOfFiveOrMoreScoreInRowsAndColumns() {
    // one row of seven dark: 3 + 2; the columns have runs of one and two only
    assertEquals(5, MaskUtil.applyMaskPenaltyRule1(matrix("1111111", "0101010")));
    // a run that ends the line is flushed: two columns of five
    assertEquals(6, MaskUtil.applyMaskPenaltyRule1(matrix("10", "10", "10", "10", "10")));
    // Alternating modules never form a run longer than one, in rows or in columns.
    assertEquals(0, MaskUtil.applyMaskPenaltyRule1(matrix("1010", "0101")));
  }

  @Test public void sameColouredBlocksOverlapAndScoreThreeEach() {
    // A 3x3 dark square holds four overlapping 2x2 blocks: 4 × 3 = 12.
    assertEquals(12, MaskUtil.applyMaskPenaltyRule2(matrix("111", "111", "111")));
    assertEquals(0, MaskUtil.applyMaskPenaltyRule2(matrix("10", "01")));
    // Only the top-left 2x2 block is all one colour; the other three mix dark and light, so 3.
    assertEquals(3, MaskUtil.applyMaskPenaltyRule2(matrix("110", "110", "001")));
  }

  @Test public void finderLikePatternsNeedFourLightModulesOnOneSide() {
    // 1011101 preceded by four light modules scores 40.
    assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("00001011101")));
    // The same pattern followed by four light modules also scores 40.
    assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("10111010000")));
    // touching an edge counts as light on that side
    assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("1011101")));
    // dark modules within four on both sides
    assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("00011011101100")));
    // A one-column matrix reading 1011101 then four light modules, so only a vertical scan can
    // find the pattern.
    String[] column = {"1", "0", "1", "1", "1", "0", "1", "0", "0", "0", "0"};
    assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix(column)));
  }

  @Test public void darkRatioScoresTenPerFivePercentStep() {
    // Half dark is the ideal ratio, so there is no penalty.
    assertEquals(0, MaskUtil.applyMaskPenaltyRule4(matrix("10", "01")));
    // All dark is 50 percent off the ideal, ten five-percent steps: 100.
    assertEquals(100, MaskUtil.applyMaskPenaltyRule4(matrix("11", "11")));
    // One dark module in four is 25 percent, 25 percent off half, five steps: 50.
    assertEquals(50, MaskUtil.applyMaskPenaltyRule4(matrix("1000")));
  }

  @Test public void maskPatterns() {
    // Arguments are the pattern number, then two coordinates; for pattern 0, (1,1) expects true
    // and (1,0) false, matching an even or an odd sum of the two.
    assertTrue(MaskUtil.getDataMaskBit(0, 1, 1));
    assertFalse(MaskUtil.getDataMaskBit(0, 1, 0));
    assertTrue(MaskUtil.getDataMaskBit(1, 5, 2));
    assertTrue(MaskUtil.getDataMaskBit(2, 3, 7));
    assertFalse(MaskUtil.getDataMaskBit(3, 1, 1));
    assertTrue(MaskUtil.getDataMaskBit(4, 3, 2));
    assertFalse(MaskUtil.getDataMaskBit(4, 0, 2));
    assertTrue(MaskUtil.getDataMaskBit(5, 6, 1));
    assertFalse(MaskUtil.getDataMaskBit(5, 1, 1));
    // (1 + 1) & 1 == 0 for x * y == 1; (0 + 2) & 1 == 0 for x * y == 2
    assertTrue(MaskUtil.getDataMaskBit(6, 1, 1));
    assertTrue(MaskUtil.getDataMaskBit(6, 2, 1));
    assertFalse(MaskUtil.getDataMaskBit(6, 3, 1));
    assertTrue(MaskUtil.getDataMaskBit(7, 3, 1));
    assertFalse(MaskUtil.getDataMaskBit(7, 1, 1));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownMaskPatternIsRefused() {
    // Only pattern numbers up to 7 are accepted; 8 is expected to throw.
    MaskUtil.getDataMaskBit(8, 0, 0);
  }
}
