/*
 * Checks the preset column mapping of EPDMETLTaskConstant: one entry per preset data model, each
 * with a distinct set of columns, plus the fixed values some columns take. The class is first
 * loaded under LOADING_USER. This lets the collector test show that the mapping reports the user
 * signed in when it is read, not the user signed in when the class loaded.
 */
package kd.epm.epdm.common.constant;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.epm.epbs.common.constant.epdm.EPMLCashFlowConstant;
import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;

class EPDMETLTaskConstantTest {

    private static final long LOADING_USER = 7001L;

    /**
     * Nothing else in the module reads the class, so it is loaded here, while LOADING_USER is
     * signed in; the previous user is signed in again afterwards.
     */
    @BeforeAll
    static void loadClassUnderOneUser() {
        RequestContext ctx = RequestContext.get();
        long before = ctx.getCurrUserId();
        ctx.setCurrUserId(LOADING_USER);
        try {
            // Reading the static field triggers class initialisation here, while LOADING_USER is
            // signed in.
            assertFalse(EPDMETLTaskConstant.PRESET_DM_FIX_MAPPING.isEmpty());
        } finally {
            // finally restores the user even if the assertion fails, so the tests see the original
            // user.
            ctx.setCurrUserId(before);
        }
    }

    private static Map<String, Object> mapOf(DataModelPresetEnum model) {
        return EPDMETLTaskConstant.PRESET_DM_FIX_MAPPING.get(model.getId());
    }

    @Test
    void oneMapPerPresetModelWithItsOwnColumns() {
        Set<Long> ids = new HashSet<>();
        Set<Set<String>> columns = new HashSet<>();
        for (DataModelPresetEnum model : DataModelPresetEnum.values()) {
            ids.add(model.getId());
            // A preset model with no entry would make keySet throw NullPointerException here.
            columns.add(new HashSet<>(mapOf(model).keySet()));
        }
        assertEquals(ids, EPDMETLTaskConstant.PRESET_DM_FIX_MAPPING.keySet());
        // Equal sizes mean no two models share the same set of column keys.
        assertEquals(ids.size(), columns.size());
    }

    @Test
    void fixedValuesAndCollectorOfTheCurrentUser() {
        assertNotEquals(LOADING_USER, RequestContext.get().getCurrUserId());
        // The collector equals the current user, which differs from LOADING_USER, so its value is
        // not fixed when the class loads.
        assertEquals(RequestContext.get().getCurrUserId(), mapOf(DataModelPresetEnum.T_EPM_VOUCHER).get("fcollectorid"));
        Map<String, Object> cashFlow = mapOf(DataModelPresetEnum.T_EPM_CASHFLOW);
        assertEquals("#{new_int_id()}", cashFlow.get("fid"));
        assertEquals("#{now}", cashFlow.get("fcollecttime"));
        assertEquals(EPMLCashFlowConstant.SourcesType.A, cashFlow.get("fsourcetype"));
        assertEquals("", cashFlow.get("fbatchno"));
        assertEquals("0", mapOf(DataModelPresetEnum.T_EPM_BALANCE).get("fcurrencyid"));
    }
}
