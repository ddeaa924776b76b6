/*
 * Lists the keys of a cell range (start row, start column, row count, column count); k() returns
 * each key's short text.
 */
package kd.epm.epdm.common.spread.domain.view.js;

/**
 * 表格控件的属性名
 */
public final class SpreadProperties {

    /**
     * 区域的键：开始行、开始列、行数、列数
     */
    public enum GetRangeValues {
        R("r"), //开始行
        C("c"), //开始列
        RC("rc"), //行数
        CC("cc"); //列数

        private final String k;

        GetRangeValues(String k) {
            this.k = k;
        }

        public String k() {
            return k;
        }
    }
}
