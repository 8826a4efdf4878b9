/*
 * Scores a QR code module matrix, where 1 is a dark module and 0 a light one, by four penalty
 * rules so that mask choices can be compared. A higher total means more of the patterns each rule
 * counts. getDataMaskBit tells which modules a given mask pattern flips. The rule methods only
 * read the matrix array and share no state, so they can run in any order and their results can be
 * added.
 */
package com.google.zxing.e.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskUtil {

    // Sum of the horizontal and vertical run penalties.
    static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        return applyMaskPenaltyRule1Internal(matrix, true)
                + applyMaskPenaltyRule1Internal(matrix, false);
    }

    // Penalty for 2x2 blocks of modules of the same colour.
    static int applyMaskPenaltyRule2(ByteMatrix matrix) {
        byte[][] arr = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int total = 0;

        // Both bounds stop one short so the y + 1 and x + 1 reads stay in range. Overlapping
        // blocks each count, so a 3x3 area of one colour holds four blocks and scores 12.
        for (int y = 0; y < height - 1; y++) {
            byte[] yarr = arr[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = yarr[x];
                if (value == yarr[x + 1] && value == arr[y + 1][x] && value == arr[y + 1][x + 1]) {
                    total++;
                }
            }
        }

        return 3 * total;
    }

    // Penalty for 1:1:3:1:1 finder-like patterns with four light modules on one side.
    static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        byte[][] arr = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int total = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] yarr = arr[y];

                // x + 6 < width keeps all seven reads in range. The light run may lie on either
                // side, and each side check is clamped to the row, so a pattern at the left edge
                // passes because its left range is empty.
                if (x + 6 < width
                        && yarr[x] == 1
                        && yarr[x + 1] == 0
                        && yarr[x + 2] == 1
                        && yarr[x + 3] == 1
                        && yarr[x + 4] == 1
                        && yarr[x + 5] == 0
                        && yarr[x + 6] == 1
                        && (
                        isWhiteHorizontal(yarr, x - 4, x)
                                || isWhiteHorizontal(yarr, x + 7, x + 11)
                )
                        ) {
                    total++;
                }

                // The same test runs down column x, bounded by y + 6 < height.
                if (y + 6 < height
                        && arr[y][x] == 1
                        && arr[y + 1][x] == 0
                        && arr[y + 2][x] == 1
                        && arr[y + 3][x] == 1
                        && arr[y + 4][x] == 1
                        && arr[y + 5][x] == 0
                        && arr[y + 6][x] == 1
                        && (
                        isWhiteVertical(arr, x, y - 4, y)
                                || isWhiteVertical(arr, x, y + 7, y + 11)
                )
                        ) {
                    total++;
                }
            }
        }

        return 40 * total;
    }

    // True when no dark module lies in [f, t) of the row.
    private static boolean isWhiteHorizontal(byte[] yarr, int f, int t) {
        // Clamping lets ranges that run past the edges be tested. A range wholly outside the row
        // becomes empty and counts as light.
        f = Math.max(f, 0);
        t = Math.min(t, yarr.length);
        for (int i = f; i < t; i++) {
            if (yarr[i] == 1) {
                return false;
            }
        }
        return true;
    }

    // True when no dark module lies in rows [f, t) of column x.
    private static boolean isWhiteVertical(byte[][] arr, int x, int f, int t) {
        // Clamped the same way as isWhiteHorizontal, against the row count.
        f = Math.max(f, 0);
        t = Math.min(t, arr.length);
        for (int i = f; i < t; i++) {
            if (arr[i][x] == 1) {
                return false;
            }
        }
        return true;
    }

    // Penalty for deviation of the dark-module ratio from one half.
    static int applyMaskPenaltyRule4(ByteMatrix matrix) {
        byte[][] arr = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int total = 0;
        for (int y = 0; y < height; y++) {
            byte[] yarr = arr[y];
            for (int x = 0; x < width; x++) {
                if (yarr[x] == 1) {
                    total++;
                }
            }
        }
        int size = matrix.getHeight() * matrix.getWidth();
        // Integer steps: for a 21x21 matrix (441 modules) with 265 dark, |530 - 441| = 89, 890 /
        // 441 = 2, and times 10 gives 20, so each whole 5% away from half adds 10.
        return Math.abs(2 * total - size) * 10 / size * 10;
    }

    // Whether the given mask pattern flips the module at (x, y).
    static boolean getDataMaskBit(int maskPattern, int x, int y) {
        int intermediate;
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 0x1;
                break;
            case 1:
                intermediate = y & 0x1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = (y / 2 + x / 3) & 0x1;
                break;
            case 5:
                int temp = y * x;
                intermediate = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = y * x;
                // Here + binds before &, so the value is ((temp & 1) + temp % 3) & 1; case 7 is
                // grouped the same way.
                intermediate = (temp & 0x1) + (temp % 3) & 0x1;
                break;
            case 7:
                temp = y * x;
                intermediate = ((y + x) & 0x1) + (temp % 3) & 0x1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        // A zero from the chosen formula means the module flips. For pattern 5 at x = 2, y = 3,
        // temp is 6 and both parts are 0, so it flips.
        return intermediate == 0;
    }

    // Penalty for runs of five or more same-coloured modules in rows or columns.
    private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
        int score = 0;

        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();

        for (int i = 0; i < iLimit; i++) {
            int numSameBitCells = 0;
            // prevBit starts at -1, which no module holds, so the first cell always opens a new
            // run.
            int prevBit = -1;
            for (int j = 0; j < jLimit; j++) {
                int bit = isHorizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    // A run scores 3 at length five plus 1 for each extra module, so a run of 7
                    // adds 5.
                    if (numSameBitCells >= 5) {
                        score += numSameBitCells - 5 + 3;
                    }
                    numSameBitCells = 1;
                    prevBit = bit;
                }
            }

            // The run still open at the end of the row or column is scored here, since no colour
            // change closed it.
            if (numSameBitCells >= 5) {
                score += numSameBitCells - 5 + 3;
            }
        }

        return score;
    }
}
