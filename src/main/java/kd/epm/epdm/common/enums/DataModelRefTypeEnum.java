/*
 * Lists the kinds of source a data model field can reference, each tied to an entity identifier
 * and a localized label. Callers can resolve a kind from its entity identifier or from its
 * constant name, and getShowName turns a constant name into display text.
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.MultiLangEnumBridge;

public enum DataModelRefTypeEnum {
    Entityobject("bos_entityobject", new MultiLangEnumBridge("基础资料", "DataModelRefTypeEnum_1", "epm-epml-common")),
    Assistantdata("bos_assistantdatagroup", new MultiLangEnumBridge("辅助资料", "DataModelRefTypeEnum_2", "epm-epml-common")),
    Datamodel("epdm_dm", new MultiLangEnumBridge("数据模型", "DataModelRefTypeEnum_3", "epm-epml-common")),
    EpmDimension("", new MultiLangEnumBridge("EPM维度", "DataModelRefTypeEnum_4", "epm-epml-common")),
    Enum("epdm_dm_ref_enum", new MultiLangEnumBridge("枚举值", "DataModelRefTypeEnum_5", "epm-epml-common"));

    private String entity;
    private MultiLangEnumBridge cnName;

    DataModelRefTypeEnum(String entity,  MultiLangEnumBridge cnName){
        this.entity = entity;
        this.cnName = cnName;
    }

    public String getEntity() {
        return entity;
    }

    /**
     * Exact, case-sensitive comparison on the entity identifier; returns null when nothing
     * matches.
     */
    public static final DataModelRefTypeEnum getEnumByEntity(String entity) {
        for (DataModelRefTypeEnum item : DataModelRefTypeEnum.values()) {
            if (item.getEntity().equals(entity)) {
                return item;
            }
        }
        return null;
    }

    /**
     * valueOf needs the exact constant spelling, such as "Entityobject"; an unknown or null name
     * makes it throw, and the catch turns that into null.
     */
    public static final DataModelRefTypeEnum getEnumByName(String name) {
        try{
            return DataModelRefTypeEnum.valueOf(name);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Returns an empty string instead of null for unknown names, so the result can be shown
     * directly.
     */
    public static String getShowName(String name){
        DataModelRefTypeEnum enumByName = getEnumByName(name);
        if(enumByName == null){
            return "";
        }else{
            return enumByName.cnName.getDescription();
        }
    }

}
