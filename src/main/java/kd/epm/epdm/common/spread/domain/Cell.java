/*
 * Pairs a fixed 0-based row and column with a value wrapped in a Variant, and reads the value back
 * directly or as a save triple.
 */
package kd.epm.epdm.common.spread.domain;

import kd.epm.epdm.common.spread.common.variant.Variant;
import kd.epm.epdm.common.spread.model.CellData;

/**
 * One cell of a sheet: its 0-based position and its value, held in a CellData.
 */
public class Cell {

    private final int row;
    private final int col;
    private final CellData data;

    public Cell(int row, int col, Object value) {
        this.row = row;
        this.col = col;
        // The Variant constructor re-types the value, so an Integer 5 is held, read and saved as
        // 5.0.
        this.data = new CellData(new Variant(value));
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public Variant getVariant() {
        return data.getData();
    }

    public Object getValue() {
        return getVariant().getValue();
    }

    /**
     * The cell as it is saved: {row, col, value}.
     */
    public Object[] toSaveFormat() {
        return new Object[] {row, col, getValue()};
    }
}
