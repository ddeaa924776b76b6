/*
 * Pins ComputeOprtEnum's lookups between constants, symbols, string indexes ("1", "-1") and names
 * (加, 减), and that unknown or null keys give null instead of throwing. getAllName must hold
 * exactly these two names.
 */
package kd.epm.epdm.common.spread.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class ComputeOprtEnumTest {

    @Test
    void symbolAndLabelLookups() {
        assertSame(ComputeOprtEnum.SUBTRACT, ComputeOprtEnum.getEnumBySymbol("-"));
        assertEquals("1", ComputeOprtEnum.getIndexByName("加"));
    }

    @Test
    void indexLookups() {
        assertSame(ComputeOprtEnum.SUBTRACT, ComputeOprtEnum.getEnumByid("-1"));
        assertEquals("减", ComputeOprtEnum.getNameByIndex("-1"));
    }

    @Test
    @SuppressWarnings("deprecation")
    void storedAndFreshLabelsAgree() {
        // Passes getName's label back in, so both must produce the same text.
        assertSame(ComputeOprtEnum.SUBTRACT, ComputeOprtEnum.getEnumByName(ComputeOprtEnum.SUBTRACT.getName()));
        assertEquals(new HashSet<>(Arrays.asList("加", "减")), ComputeOprtEnum.getAllName());
    }

    @Test
    void unknownGivesNull() {
        assertNull(ComputeOprtEnum.getEnumBySymbol("*"));
        // A null id returns null, with no NullPointerException.
        assertNull(ComputeOprtEnum.getEnumByid(null));
        assertNull(ComputeOprtEnum.getNameByIndex("0"));
        assertNull(ComputeOprtEnum.getIndexByName("乘"));
        assertNull(ComputeOprtEnum.getEnumByName("乘"));
    }
}
