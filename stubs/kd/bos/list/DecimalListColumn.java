/* Stand-in for the host platform: a bill-list column of decimal amounts. */
package kd.bos.list;

public class DecimalListColumn extends ListColumn {

    public DecimalListColumn(String listFieldKey, String caption) {
        super(listFieldKey, caption);
    }
}
