/*
 * Row and column insert and delete operations, each paired with a method-name string that
 * getMethod returns.
 */
package kd.epm.epdm.common.spread.util;

public enum RowColExcuteEnum {
    /**
     *  "deleteCol";
     * 	 "insertCol";
     * 	 "deleteRow";
     * 	 "insertRow";
     */
    DELETECOL("deleteCol"),
    INSERTCOL("insertCol"),
    DELETEROW("deleteRow"),
    INSERTROW("insertRow");

    private String method;

    RowColExcuteEnum(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
