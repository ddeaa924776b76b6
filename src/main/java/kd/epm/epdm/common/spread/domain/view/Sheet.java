/*
 * Stores cells in a sorted map of rows, each holding a sorted map of columns, so lookups, counts
 * and iteration all follow row then column order. addCell keeps a running column count, while the
 * row count comes from the highest row key.
 */
package kd.epm.epdm.common.spread.domain.view;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import kd.epm.epdm.common.spread.domain.Cell;

/**
 * A grid of cells, kept row by row in position order. Only placed cells are held; the row and
 * column counts reach to the last placed cell.
 */
public class Sheet {

    private final TreeMap<Integer, TreeMap<Integer, Cell>> rows = new TreeMap<>();
    private int maxColumnCount;

    /**
     * Places the cell at its row and column, replacing any cell there.
     */
    public void addCell(Cell cell) {
        rows.computeIfAbsent(cell.getRow(), r -> new TreeMap<>()).put(cell.getCol(), cell);
        // The count only grows. Cells in columns 0 and 4 give 5, and replacing a cell never lowers
        // it.
        maxColumnCount = Math.max(maxColumnCount, cell.getCol() + 1);
    }

    public int getMaxRowCount() {
        // For example, a single cell on row 3 gives 4, because the empty rows 0 to 2 count too.
        return rows.isEmpty() ? 0 : rows.lastKey() + 1;
    }

    public int getMaxColumnCount() {
        return maxColumnCount;
    }

    /**
     * Null where no cell is placed.
     */
    public Cell getCell(int row, int col) {
        Map<Integer, Cell> cells = rows.get(row);
        return cells == null ? null : cells.get(col);
    }

    public int getCountOnRow(int row) {
        Map<Integer, Cell> cells = rows.get(row);
        return cells == null ? 0 : cells.size();
    }

    /**
     * Each placed cell, row by row and left to right.
     */
    public void iteratorCells(Consumer<Cell> consumer) {
        rows.values().forEach(cells -> cells.values().forEach(consumer));
    }
}
