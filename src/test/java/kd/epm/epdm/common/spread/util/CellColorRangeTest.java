/*
 * Checks how CellColorRangeUtils.mergeCell folds "row,column" cell texts into ranges of start row
 * r, start column c, row count rc and column count cc. A block grows down while the next row holds
 * its columns from the same start; surplus cells form ranges of their own, and a short, gapped or
 * shifted row ends the block.
 */
package kd.epm.epdm.common.spread.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CellColorRangeTest {

    /** The ranges of the cells, each as "r,c,rc,cc". */
    private static String merged(String... cells) {
        return CellColorRangeUtils.mergeCell(Arrays.asList(cells)).stream()
                .map(r -> r.getR() + "," + r.getC() + "," + r.getRc() + "," + r.getCc())
                .collect(Collectors.joining(" "));
    }

    @Test
    void blockMergesIntoOneRangeAndReversedRangeThrows() {
        Map<String, Object> block = new HashMap<>();
        block.put("r", 1);
        block.put("c", 1);
        block.put("rc", 2);
        block.put("cc", 2);
        // The 2×2 block is one map; its values must be Integers to match.
        assertEquals(Collections.singletonList(block), CellColorRange.transToCellMaps(
                CellColorRangeUtils.mergeCell(Arrays.asList("1,1", "1,2", "2,1", "2,2"))));
        RuntimeException e = assertThrows(RuntimeException.class, () -> new CellColorRange(1, 2, 1, 1));
        assertEquals("行或列范围设置无效", e.getMessage());
    }

    @Test
    void brokenRowsEndTheBlock() {
        // 第二行较短、中间空列、较长、另起一列、下一行提前开始
        assertEquals("1,1,1,2 2,1,1,1", merged("1,1", "1,2", "2,1"));
        assertEquals("1,1,1,2 2,1,1,1 2,3,1,1", merged("1,1", "1,2", "2,1", "2,3"));
        // Longer row: 2 rows cover columns 1 to 2, and column 3 stays 2,3,1,1.
        assertEquals("1,1,2,2 2,3,1,1", merged("1,1", "1,2", "2,1", "2,2", "2,3"));
        assertEquals("1,1,1,2 2,2,1,1", merged("1,1", "1,2", "2,2"));
        assertEquals("1,1,1,2 2,1,1,1 3,2,1,1", merged("1,1", "1,2", "2,1", "3,2"));
    }
}
