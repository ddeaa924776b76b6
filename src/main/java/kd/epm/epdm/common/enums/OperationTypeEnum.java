/*
 * Lists the operation types recorded for data collection and period work, each with a localized
 * name, and exposes them through IOperationTypeInfo. The operation key is derived from the
 * constant name, and get resolves a key back to a constant.
 */
package kd.epm.epdm.common.enums;

import java.util.Locale;

import kd.epm.epbs.common.bean.IOperationTypeInfo;
import kd.epm.epbs.common.enums.MultiLangEnumBridge;

/**
 * 操作类型枚举
 *
 */
public enum OperationTypeEnum implements IOperationTypeInfo<MultiLangEnumBridge> {

    /**
     * 核算组织采集
     */
    COLLECT_ACCOUNTORG(new MultiLangEnumBridge("核算组织采集","OperationTypeEnum_1", "epm-epml-common")),
    /**
     * 会计期间采集
     */
    COLLECT_PERIOD(new MultiLangEnumBridge("会计期间采集","OperationTypeEnum_2", "epm-epml-common")),
    /**
     * 开启期间
     */
    OPEN_PERIOD(new MultiLangEnumBridge("开启期间","OperationTypeEnum_3", "epm-epml-common")),
    /**
     * 关闭期间
     */
    CLOSE_PERIOD(new MultiLangEnumBridge("关闭期间","OperationTypeEnum_4", "epm-epml-common")),
    /**
     * etl采集概览
     */
    COLLECT_ETL(new MultiLangEnumBridge("立即执行","OperationTypeEnum_5", "epm-epml-common")),
    /**
     * 余额计算
     */
    BALANCE_COMPUTE(new MultiLangEnumBridge("余额计算","OperationTypeEnum_6", "epm-epml-common")),
    /**
     * 余额初始化
     */
    BALANCE_IMPORT_INITPERIOD(new MultiLangEnumBridge("初始余额导入","OperationTypeEnum_7", "epm-epml-common")),
    /**
     * 清除管控记录（采集）
     */
    CLEAN_RECORD(new MultiLangEnumBridge("清除管控记录","OperationTypeEnum_8", "epm-epml-common")),

    /**
     * 同步多维模型
     */
    SYNC_STRUCT(new MultiLangEnumBridge("同步多维模型","OperationTypeEnum_9", "epm-epml-common"));

    /**
     * Not final: setName replaces it on the shared constant, so the change is seen by every user
     * of that constant for as long as the class is loaded.
     */
    private MultiLangEnumBridge name;

    OperationTypeEnum(MultiLangEnumBridge name) {
        this.name = name;
    }

    /**
     * Lower-cases the constant name with a fixed English locale so the key does not change under
     * locales with special case rules; COLLECT_ETL gives "collect_etl".
     */
    public String getOpKey() {
        return this.name().toLowerCase(Locale.ENGLISH);
    }

    public String getNameString() {
        return name.loadKDString();
    }

    @Override
    public MultiLangEnumBridge getName() {
        return this.name;
    }

    @Override
    public void setName(MultiLangEnumBridge name) {
        this.name = name;
    }

    /**
     * Case-insensitive, so "CLEAN_RECORD" and "clean_record" both match; null or unknown keys
     * return null.
     */
    public static OperationTypeEnum get(String name) {

        OperationTypeEnum[] values = OperationTypeEnum.values();
        for (OperationTypeEnum type : values) {
            if(type.getOpKey().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

}
