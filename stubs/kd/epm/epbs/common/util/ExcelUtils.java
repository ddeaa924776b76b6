/* Stand-in for the base-service module: Excel cell positions. */
package kd.epm.epbs.common.util;

public class ExcelUtils {

    /**
     * A 0-based column and row as an Excel position: (0,0) is A1, (27,9) is AB10.
     */
    public static String xy2Pos(int col, int row) {
        StringBuilder letters = new StringBuilder();
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            letters.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return letters.append(row + 1).toString();
    }
}
