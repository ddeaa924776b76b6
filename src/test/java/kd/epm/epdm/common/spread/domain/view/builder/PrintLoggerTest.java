/*
 * Checks PrintLogger's debug dumps of a sheet with cells (0,0)=1.5, (0,1)="a" and (1,1)=null.
 * logged switches slf4j-simple's level and captures System.err, where it writes, so output can be
 * read exactly.
 */
package kd.epm.epdm.common.spread.domain.view.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

import kd.epm.epdm.common.spread.domain.Cell;
import kd.epm.epdm.common.spread.domain.view.Sheet;

class PrintLoggerTest {

    private static Sheet sheet() {
        Sheet sheet = new Sheet();
        sheet.addCell(new Cell(0, 0, 1.5));
        sheet.addCell(new Cell(0, 1, "a"));
        sheet.addCell(new Cell(1, 1, null));
        return sheet;
    }

    /**
     * Runs the action with PrintLogger's slf4j-simple level set to the given one and gives what it
     * wrote to System.err; the level and System.err are put back afterwards.
     */
    private static String logged(int level, Runnable action) throws Exception {
        Logger logger = LoggerFactory.getLogger(PrintLogger.class);
        // The level is a private field of SimpleLogger, set by reflection on the logger instance;
        // slf4j-simple must be on the classpath.
        Field current = Class.forName("org.slf4j.simple.SimpleLogger").getDeclaredField("currentLogLevel");
        current.setAccessible(true);
        int old = current.getInt(logger);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        current.setInt(logger, level);
        System.setErr(new PrintStream(out, true, "UTF-8"));
        // The finally block puts System.err and the old level back even when the action throws, so
        // other tests see neither change.
        try {
            action.run();
        } finally {
            System.setErr(err);
            current.setInt(logger, old);
        }
        return out.toString("UTF-8");
    }

    @Test
    void debugOnWritesEachCellAndTheGrid() throws Exception {
        Sheet sheet = sheet();
        String out = logged(LocationAwareLogger.DEBUG_INT, () -> {
            PrintLogger.outputLogFile(sheet);
            PrintLogger.testRangeMoveCorrect(sheet);
        });
        // With limit -1 the piece count minus one counts " hascode:" markers: one per cell.
        assertEquals(3, out.split(" hascode:", -1).length - 1);
        assertTrue(out.contains("[0,0] hascode:" + sheet.getCell(0, 0).hashCode() + " [0, 0, 1.5]=1.5\n"));
        assertTrue(out.contains(" [0, 1, a]=a\n"));
        assertTrue(out.contains(" [1, 1, null]=null\n"));
        // Rows are listed 1-based with their cell counts: row 0 has two cells, row 1 one.
        assertTrue(out.contains("[r=1 cols=2],[r=2 cols=1],"));
        // The grid prints every position with its A1 name; the missing cell (1,0) shows NL, while
        // a cell holding null shows null.
        assertTrue(out.contains("[0,0,A1 ]=1.5\t\t[0,1,B1 ]=a\t\t\n[1,0,A2 ]=NL\t\t[1,1,B2 ]=null\t\t\n"));
    }

    @Test
    void debugOffWritesNothing() throws Exception {
        Sheet sheet = sheet();
        assertEquals("", logged(LocationAwareLogger.INFO_INT, () -> {
            PrintLogger.outputLogFile(sheet);
            PrintLogger.outputLogFile2(sheet);
            PrintLogger.testRangeMoveCorrect(sheet);
        }));
    }
}
