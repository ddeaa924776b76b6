/* Stand-in for the base-service module: writes an exported workbook where the host can serve it (here the temp directory). */
package kd.epm.epbs.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class ExportUtil {

    /** Writes the workbook to <temp dir>/<fileName>.xlsx and gives that file's path. */
    public static String writeFile(SXSSFWorkbook workbook, String fileName) throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir"), fileName + ".xlsx");
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file.getPath();
    }
}
