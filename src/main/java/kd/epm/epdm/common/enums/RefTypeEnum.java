/*
 * Names the reference types for assistant-data dimensions with a string value and a localized
 * name. Each value is spelled like a constant name of DataModelRefTypeEnum, such as
 * "Entityobject".
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.MultiLangEnumBridge;

/**
 *  辅助资料维度类型Enum
 */
public enum RefTypeEnum {

    /**
     * EPM维度
     */
    EpmDimension("EpmDimension",  new MultiLangEnumBridge("EPM维度", "RefTypeEnum_1", "epm-epml-common")),

    /**
     * 基础资料
     */
    EntityObject("Entityobject",  new MultiLangEnumBridge("基础资料", "RefTypeEnum_2", "epm-epml-common")),

    /**
     * 辅助资料
     */
    AssistantData("Assistantdata",new MultiLangEnumBridge("辅助资料", "RefTypeEnum_3", "epm-epml-common")),

    /**
     *枚举值
     */
    Enum("Enum", new MultiLangEnumBridge("枚举值", "RefTypeEnum_4", "epm-epml-common"));

    private String value;
    private MultiLangEnumBridge cnName;

    RefTypeEnum(String value, MultiLangEnumBridge cnName){
        this.value = value;
        this.cnName = cnName;
    }

    public String getValue() {
        return value;
    }
    public String getName() {
        return cnName.getDescription();
    }

    /**
     * Never returns null: any unmatched value falls back to EpmDimension, including null or a
     * different letter case such as "entityobject".
     */
    public static RefTypeEnum getByValue(String value) {
        for (RefTypeEnum item : RefTypeEnum.values()) {
            if (item.getValue().equals(value)) {
                return item;
            }
        }
        return EpmDimension;
    }
}
