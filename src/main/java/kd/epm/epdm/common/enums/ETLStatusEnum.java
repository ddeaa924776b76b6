/*
 * Holds the status codes an ETL job can carry, each paired with a localized name. Numeric codes
 * "0" to "8" cover the job lifecycle, single letters plus "S1" cover run states, and "E" and "D"
 * mark enabled and disabled. Static lookups turn a stored code back into a constant, a yes/no
 * answer or a display name.
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.MultiLangEnumBridge;

/**
 * ETL状态枚举
 */
public enum ETLStatusEnum {
    /**
     * 草稿
     */
    Draft("0", new MultiLangEnumBridge("草稿", "ETLStatusEnum_1", "epm-epml-common")),

    /**
     * 待部署
     */
    ToBeDeployed("1", new MultiLangEnumBridge("待部署", "ETLStatusEnum_2", "epm-epml-common")),
    /**
     * 已部署
     */
    Deployed("2", new MultiLangEnumBridge("已部署", "ETLStatusEnum_3", "epm-epml-common")),
    /**
     * 待启动
     */
    ToBeRunning("3", new MultiLangEnumBridge("待启动", "ETLStatusEnum_4", "epm-epml-common")),
    /**
     * 运行中
     */
    Running("4", new MultiLangEnumBridge("运行中", "ETLStatusEnum_5", "epm-epml-common")),
    /**
     * 异常运行
     */
    Error("5", new MultiLangEnumBridge("运行异常", "ETLStatusEnum_6", "epm-epml-common")),

    /**
     * 已停止
     */
    Stopped("6", new MultiLangEnumBridge("已停止", "ETLStatusEnum_7", "epm-epml-common")),

    /**
     * 停止中
     */
    Stopping("7", new MultiLangEnumBridge("停止中", "ETLStatusEnum_8", "epm-epml-common")),

    /**
     * 运行完成
     */
    RUN_COMPLETE("8", new MultiLangEnumBridge("运行完成", "ETLStatusEnum_9", "epm-epml-common")),

    /**
     * 运行状态
     */
    RUN_C("C", new MultiLangEnumBridge("创建", "ETLStatusEnum_10", "epm-epml-common")),
    RUN_R("R", new MultiLangEnumBridge("执行中", "ETLStatusEnum_11", "epm-epml-common")),
    RUN_F("F", new MultiLangEnumBridge("失败", "ETLStatusEnum_13", "epm-epml-common")),
    RUN_X("X", new MultiLangEnumBridge("撤销", "ETLStatusEnum_14", "epm-epml-common")),
    RUN_P("P", new MultiLangEnumBridge("部分成功", "ETLStatusEnum_15", "epm-epml-common")),
    RUN_H("H", new MultiLangEnumBridge("暂停", "ETLStatusEnum_16", "epm-epml-common")),
    RUN_B("B", new MultiLangEnumBridge("中断", "ETLStatusEnum_17", "epm-epml-common")),
    RUN_S("S", new MultiLangEnumBridge("结束", "ETLStatusEnum_12", "epm-epml-common")),
    RUN_S1("S1", new MultiLangEnumBridge("多维转换中", "ETLStatusEnum_18", "epm-epml-common")),
    Enabled("E", new MultiLangEnumBridge("启用", "ETLStatusEnum_19", "epm-epml-common")),
    Disabled("D", new MultiLangEnumBridge("禁用", "ETLStatusEnum_20", "epm-epml-common"));


    /**
     * Codes are unique across all constants, so each lookup below has at most one match; matching
     * is exact, so "s1" finds nothing while "S1" finds RUN_S1.
     */
    private final String number;
    private final MultiLangEnumBridge name;

    ETLStatusEnum(String number, MultiLangEnumBridge name) {
        this.number = number;
        this.name = name;
    }

    /**
     * 根据number查找
     */
    public static ETLStatusEnum getByNumber(String number) {
        // Null returns null at once without scanning.
        if (null == number) {
            return null;
        }
        for (ETLStatusEnum s : ETLStatusEnum.values()) {
            if (s.getNumber().equals(number)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Same scan as getByNumber, but reports only whether the code is known; null gives false.
     */
    public static boolean numberExists(String number) {
        if (null == number) {
            return false;
        }
        for (ETLStatusEnum s : ETLStatusEnum.values()) {
            if (s.getNumber().equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has no null guard, but a null code simply matches no constant; any unmatched code yields the
     * literal "unknown" rather than null, so the result can be displayed without a check.
     */
    public static String getName(String number) {
        for (ETLStatusEnum status : ETLStatusEnum.values()) {
            if (status.getNumber().equals(number)) {
                return status.getName();
            }
        }
        return "unknown";
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name.loadKDString();
    }

}
