/*
 * Calls each lookup straight on the enums with literal codes, so a changed code or label breaks
 * exactly one assertion. The fallbacks are not uniform: most lookups return null, numberExists
 * returns false, getName returns "unknown", getDataModelId returns 0L and getShowName an empty
 * string, and none may throw on null.
 */
package kd.epm.epdm.common.enums;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;

/**
 * ETL and data-model code enums: a known code gives its constant and label; an unknown one gives
 * what each lookup promises.
 */
class CodeEnumsTest {

    @Test
    void knownCodesGiveConstantAndLabel() {
        assertSame(ETLStatusEnum.Deployed, ETLStatusEnum.getByNumber("2"));
        assertEquals("已部署", ETLStatusEnum.getName("2"));
        assertSame(ETLSourceTypeEnum.TABLE, ETLSourceTypeEnum.getTypeEnumByNumber("table"));
        assertSame(ETLSourceTypeEnum.WEBAPI, ETLSourceTypeEnum.getTypeEnumByFormSign("s_webapi"));
        // The target number is matched whole, including its "@FI" suffix.
        assertSame(ETLTargetTypeEnum.MDDATA, ETLTargetTypeEnum.getTypeEnumByNumber("T_BCM_MDDATA@FI"));
        assertSame(ETLTargetTypeEnum.ENTRIES, ETLTargetTypeEnum.getTypeEnumByFormSign("t_entries"));
        // getDataModelId maps a form sign to the id of a preset data model; a sign with no model
        // gives 0L rather than null.
        assertEquals(DataModelPresetEnum.T_EPM_VOUCHER.getId(), ETLTargetTypeEnum.getDataModelId("voucher"));
        assertEquals(0L, ETLTargetTypeEnum.getDataModelId("other"));
        assertEquals("日期格式", EtlTransferRuleTypeEnum.getByNumber("3").getName());
        assertEquals("立即执行", OperationTypeEnum.get("collect_etl").getNameString());
        assertEquals("辅助资料", RefTypeEnum.getByValue("Assistantdata").getName());
        assertSame(DataModelRefTypeEnum.Datamodel, DataModelRefTypeEnum.getEnumByEntity("epdm_dm"));
        assertEquals("枚举值", DataModelRefTypeEnum.getShowName("Enum"));
        assertEquals("2", DataModelPresetLabelEnum.getEnumByName("维度").getValue());
    }

    @Test
    void unknownCodesGiveEachMethodsFallback() {
        // Exact matches: a code in other letter case is unknown.
        assertNull(ETLStatusEnum.getByNumber("9"));
        // numberExists and getName agree with getByNumber: a missing code gives false and the
        // literal "unknown".
        assertFalse(ETLStatusEnum.numberExists("9"));
        assertEquals("unknown", ETLStatusEnum.getName("9"));
        assertNull(ETLSourceTypeEnum.getTypeEnumByNumber("TABLE"));
        assertNull(ETLTargetTypeEnum.getTypeEnumByFormSign("t_file"));
        assertEquals(0L, ETLTargetTypeEnum.getDataModelId("file"));
        assertNull(EtlTransferRuleTypeEnum.getByNumber("4"));
        assertNull(OperationTypeEnum.get("run"));
        // getByValue does not return null here: "EntityObject" resolves to EpmDimension.
        assertSame(RefTypeEnum.EpmDimension, RefTypeEnum.getByValue("EntityObject"));
        assertNull(DataModelRefTypeEnum.getEnumByEntity("bos_user"));
        assertEquals("", DataModelRefTypeEnum.getShowName("Other"));
        assertNull(DataModelPresetLabelEnum.getEnumByName("指标"));
    }

    @Test
    void nullCodesDoNotThrow() {
        assertNull(ETLStatusEnum.getByNumber(null));
        assertFalse(ETLStatusEnum.numberExists(null));
        assertNull(EtlTransferRuleTypeEnum.getByNumber(null));
        assertNull(DataModelRefTypeEnum.getEnumByName(null));
    }

    @Test
    void similarStatusCodesAreToldApart() {
        // "S" is a prefix of "S1", so a lookup that matched by prefix could return the wrong
        // constant; each code must resolve exactly.
        assertSame(ETLStatusEnum.RUN_S, ETLStatusEnum.getByNumber("S"));
        assertSame(ETLStatusEnum.RUN_S1, ETLStatusEnum.getByNumber("S1"));
    }
}
