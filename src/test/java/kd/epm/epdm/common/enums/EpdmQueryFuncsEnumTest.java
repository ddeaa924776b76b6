/*
 * Checks the catalogue of query functions: getBy finds a function by name in any case, exists and
 * invokeBy need the exact name, inString looks in any case for a name as an underscore-delimited
 * part of a word, search matches names or remark text, and syntaxChecker validates a call only for
 * functions that have a checker.
 */
package kd.epm.epdm.common.enums;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

class EpdmQueryFuncsEnumTest {

    @Test
    void catalogueFindsFunctionAndCallsItsGetter() throws Exception {
        assertSame(EpdmQueryFuncsEnum.ROUND, EpdmQueryFuncsEnum.getBy("round"));
        // invokeBy calls the named getter on the constant by reflection, so a misspelt getter
        // surfaces as NoSuchMethodException rather than a business error.
        assertEquals("ROUND(number, numDigits)", EpdmQueryFuncsEnum.invokeBy("ROUND", "getUseRemark"));
    }

    @Test
    void getByRejectsEmptyAndUnknownNames() {
        assertEquals("函数名称不能为空。",
                assertThrows(KDBizException.class, () -> EpdmQueryFuncsEnum.getBy("")).getMessage());
        assertEquals("暂不支持函数：SUM",
                assertThrows(KDBizException.class, () -> EpdmQueryFuncsEnum.getBy("SUM")).getMessage());
    }

    @Test
    void existsIsCaseSensitive() {
        assertTrue(EpdmQueryFuncsEnum.exists("LEN"));
        assertFalse(EpdmQueryFuncsEnum.exists("len"));
    }

    @Test
    void inStringMatchesPrefixSuffixOrNameBetweenUnderscores() {
        assertTrue(EpdmQueryFuncsEnum.inString("left_part"));
        assertTrue(EpdmQueryFuncsEnum.inString("my_round"));
        // "x_len_y" matches because LEN sits between underscores; "xleny" holds LEN only inside a
        // word, so it does not count.
        assertTrue(EpdmQueryFuncsEnum.inString("x_len_y"));
        assertFalse(EpdmQueryFuncsEnum.inString("xleny"));
        assertFalse(EpdmQueryFuncsEnum.inString(""));
    }

    @Test
    void searchMatchesNameOrRemark() {
        assertEquals(Collections.singletonList(EpdmQueryFuncsEnum.ROUND), EpdmQueryFuncsEnum.search("round"));
        assertEquals(Arrays.asList(EpdmQueryFuncsEnum.ABS), EpdmQueryFuncsEnum.search("绝对值"));
        assertTrue(EpdmQueryFuncsEnum.search(null).isEmpty());
    }

    @Test
    void invokeByFailures() {
        // Unlike getBy, invokeBy does not fold case: "round" fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> EpdmQueryFuncsEnum.invokeBy("round", "getUseRemark"));
        assertThrows(NoSuchMethodException.class, () -> EpdmQueryFuncsEnum.invokeBy("ROUND", "getNothing"));
        assertEquals("无参数", EpdmQueryFuncsEnum.NOW.invokeBy("getParamsRemark"));
        assertThrows(KDBizException.class, () -> EpdmQueryFuncsEnum.NOW.invokeBy("getCategory"));
    }

    @Test
    void nowCheckIgnoresCaseAndBlanksOnly() {
        assertTrue(EpdmQueryFuncsEnum.NOW.syntaxChecker(" now ( ) ").isSuccess());
        // Only case and blanks are ignored; an argument inside the brackets fails the check, and
        // null fails rather than throws.
        assertFalse(EpdmQueryFuncsEnum.NOW.syntaxChecker("NOW(1)").isSuccess());
        assertFalse(EpdmQueryFuncsEnum.NOW.syntaxChecker(null).isSuccess());
    }

    @Test
    void functionWithoutCheckerAlwaysPasses() {
        assertTrue(EpdmQueryFuncsEnum.ROUND.syntaxChecker("ROUND(").isSuccess());
    }
}
