/*
 * Checks that CompareTypeEnum.get resolves a comparison by constant name or by operator token in
 * any letter case, and throws KDBizException for anything else.
 */
package kd.epm.epdm.common.enums;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

class CompareTypeEnumTest {

    @Test
    void getByNameOrToken() {
        assertSame(CompareTypeEnum.EQ, CompareTypeEnum.get("EQ"));
        assertSame(CompareTypeEnum.EQ, CompareTypeEnum.get("="));
    }

    @Test
    void getIgnoresCaseOfNameAndToken() {
        assertSame(CompareTypeEnum.GTE, CompareTypeEnum.get("gte"));
        assertSame(CompareTypeEnum.NOT_IN, CompareTypeEnum.get("NOT IN"));
    }

    @Test
    void unknownOrNullThrows() {
        assertEquals("不存在的比较类型。",
                assertThrows(KDBizException.class, () -> CompareTypeEnum.get("~")).getMessage());
        // Null raises the same business exception as an unknown token, not a NullPointerException.
        assertThrows(KDBizException.class, () -> CompareTypeEnum.get(null));
    }
}
