/*
 * Labels the preset kinds of data model field, each with a numeric string code and a localized
 * name, and finds a kind from its displayed name.
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.MultiLangEnumBridge;

public enum DataModelPresetLabelEnum {
    SYS("1", new MultiLangEnumBridge("系统字段", "DataModelPresetLabelEnum_1", "epm-epbs-common")),
    DIM("2", new MultiLangEnumBridge("维度", "DataModelPresetLabelEnum_2", "epm-epbs-common")),
    METRIC("3", new MultiLangEnumBridge("度量", "DataModelPresetLabelEnum_3", "epm-epbs-common"));

    private String value;
    private MultiLangEnumBridge name;

    DataModelPresetLabelEnum(String value,  MultiLangEnumBridge name){
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }
    public String getName() {
        return name.getDescription();
    }

    /**
     * Compares against the localized description, so the match depends on the current language; an
     * unmatched or null name returns null.
     */
    public static DataModelPresetLabelEnum getEnumByName(String name){
        for (DataModelPresetLabelEnum labelEnum: values()){
            if(labelEnum.getName().equals(name)){
                return labelEnum;
            }
        }
        return null;
    }
}
