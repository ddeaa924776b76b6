/*
 * Defines the rule types for converting dimension values in ETL, each keyed by a numeric string
 * code with a localized name.
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.MultiLangEnumBridge;

/**
 * ETL维度转换类型枚举
 */
public enum EtlTransferRuleTypeEnum {
    BASE_DATA("1", new MultiLangEnumBridge("基础资料", "EtlTransferRuleTypeEnum_1", "epm-epml-common")),
    ASSIST_DATA("2", new MultiLangEnumBridge("辅助资料", "EtlTransferRuleTypeEnum_2", "epm-epml-common")),
    DATETIME("3", new MultiLangEnumBridge("日期格式", "EtlTransferRuleTypeEnum_3", "epm-epml-common"));

    private final String number;
    private final MultiLangEnumBridge name;
    EtlTransferRuleTypeEnum(String number, MultiLangEnumBridge name){
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name.loadKDString();
    }

    /**
     * Exact match on the code, so "1" gives BASE_DATA; null or unknown codes return null.
     */
    public static EtlTransferRuleTypeEnum getByNumber(String number) {
        if (number == null) {
            return null;
        }
        for (EtlTransferRuleTypeEnum item : EtlTransferRuleTypeEnum.values()) {
            if (item.getNumber().equals(number)) {
                return item;
            }
        }
        return null;
    }
}
