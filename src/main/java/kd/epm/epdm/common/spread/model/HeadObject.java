/*
 * HashMap of header attributes that also carries a transient position index and a lazily created
 * map of member maps; size reports that member map rather than the entries stored in this map.
 */
package kd.epm.epdm.common.spread.model;

import java.util.HashMap;
import java.util.Map;

public class HeadObject extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is not serialized and reads back as 0.
     */
    private transient int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 重写父类size()方法
     *
     * @return <code>allMemberMap</code>的size()
     *         <p>
     *         如果 <code>allMemberMap</code>还不存在,则返回<code>0</code>
     */
    @Override
    public int size() {
        return this.getAllMemberMap().size();
    }

    public Map<String, Map<String, Object>> getAllMemberMap() {
        if (allMemberMap == null) {
            allMemberMap = new HashMap<>(16);
        }
        return allMemberMap;
    }

    /**
     * 表头包含的汇总字典表对map
     */
    private Map<String, Map<String, Object>> allMemberMap;
}
