/*
 * Enumerates the target kinds an ETL job can write to. Each has a number, the id of a preset data
 * model where one exists, and a form sign. Lookups go from number to constant or to data model id,
 * or from form sign to constant.
 */
package kd.epm.epdm.common.enums;

import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;

public enum ETLTargetTypeEnum {
    /**
     * Preset ids are read from DataModelPresetEnum when this enum is initialized; the last four
     * kinds carry 0L instead.
     */
    VOUCHER("voucher", DataModelPresetEnum.T_EPM_VOUCHER.getId(), "t_voucher"),
    BALANCE("balance", DataModelPresetEnum.T_EPM_BALANCE.getId(), "t_balance"),
    CASHFLOW("cashflow", DataModelPresetEnum.T_EPM_CASHFLOW.getId(), "t_cashflow"),
    MDDATA("T_BCM_MDDATA@FI", DataModelPresetEnum.T_BCM_MDDATA.getId(), "t_bcm_mddata"), //多维取数引用单据类型
    OTHER("other", 0L, "t_other"),
    MULTIDS("multids", 0L, "t_multids"),
    BCMEXT("bcmext", 0L, "t_bcmext"),
    ENTRIES("entries", 0L, "t_entries");

    private final String number;
    private final Long dataModelId;
    private String formSign;

    ETLTargetTypeEnum(String number, Long dataModelId, String formSign) {
        this.number = number;
        this.dataModelId = dataModelId;
        this.formSign = formSign;
    }


    /**
     * Returns 0L for an unknown or null key, the same value OTHER, MULTIDS, BCMEXT and ENTRIES
     * hold, so a 0 result cannot tell an unknown key from those kinds; "T_BCM_MDDATA@FI" gives the
     * MDDATA preset id.
     */
    public static Long getDataModelId(String key) {
        for (ETLTargetTypeEnum typeEnum : ETLTargetTypeEnum.values()) {
            if (typeEnum.getNumber().equals(key))
                return typeEnum.getDataModelId();
        }
        return 0L;
    }

    public String getNumber() {
        return number;
    }

    public Long getDataModelId() {
        return dataModelId;
    }
    public String getFormSign(){ return formSign;}


    public static ETLTargetTypeEnum getTypeEnumByNumber(String number){
        for(ETLTargetTypeEnum typeEnum: ETLTargetTypeEnum.values()){
            if(typeEnum.getNumber().equals(number)){
                return typeEnum;
            }
        }
        return null;
    }

    public static ETLTargetTypeEnum getTypeEnumByFormSign(String formSign){
        for(ETLTargetTypeEnum typeEnum: ETLTargetTypeEnum.values()){
            if(typeEnum.getFormSign().equals(formSign)){
                return typeEnum;
            }
        }
        return null;
    }
}
