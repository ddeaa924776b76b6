/*
 * Writes debug dumps of a Sheet to the class logger. One dump visits each cell the sheet iterates
 * and prints its zero-based position, hash code, saved-format array and value. The other scans the
 * full grid up to the sheet's maximum row and column counts, and also lists the count the sheet
 * reports for each row.
 */
package kd.epm.epdm.common.spread.domain.view.builder;

import java.util.Arrays;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.epm.epbs.common.util.ExcelUtils;
import kd.epm.epdm.common.spread.domain.Cell;
import kd.epm.epdm.common.spread.domain.view.Sheet;

public class PrintLogger {

    private static Log log = LogFactory.getLog(PrintLogger.class);

    public static void outputLogFile(Sheet sheet) {
        // Skips building the dump when debug output is off; outputLogFile2 has no such check and
        // builds the whole string first.
        if (!log.isDebugEnabled()){
            return;
        }
        outputLogFile2(sheet);
    }

    public static void outputLogFile2(Sheet sheet) {
        StringBuilder sb = new StringBuilder();
        sheet.iteratorCells(cell -> {
            sb.append('[').append(cell.getRow()).append(',').append(cell.getCol()).append(']')
                    .append(" hascode:").append(cell.hashCode()).append(' ')
                    .append(Arrays.toString(cell.toSaveFormat())).append('=').append(cell.getValue()).append('\n');
        });
        log.debug(sb.toString());
    }

    public static void testRangeMoveCorrect(Sheet sheet){
        int maxrow = sheet.getMaxRowCount();
        int maxcol = sheet.getMaxColumnCount();
        StringBuilder sb = new StringBuilder();
        StringBuilder lines = new StringBuilder();
        // Counts visited cells so that a newline follows every maxcol cells, which is the end of
        // each row; with maxcol zero the inner loop never runs, so the modulo is never reached.
        int mod = 0;
        for (int r = 0; r < maxrow; r++) {
            // Row numbers here are one-based, while the grid below prints zero-based indices.
            lines.append("[r=").append(r + 1).append(" cols=").append(sheet.getCountOnRow(r)).append("],");
            for (int c = 0; c < maxcol; c++) {
                mod++;
                Cell cell = sheet.getCell(r, c);
                String pos = ExcelUtils.xy2Pos(c, r);
                // Pads two-character positions with a space so the tab-separated entries line up.
                if (pos.length() == 2) {
                    pos += " ";
                }
                // A missing cell and a cell without a variant both print as NL.
                sb.append('[').append(r).append(',').append(c).append(',').append(pos).append(']').append('=')
                        .append((cell == null || cell.getVariant() == null) ? "NL" : cell.getValue()).append("\t\t");
                if (mod % maxcol == 0) {
                    sb.append('\n');
                }
            }
        }
        log.debug(lines.toString());
        log.debug(sb.toString());
    }
}
