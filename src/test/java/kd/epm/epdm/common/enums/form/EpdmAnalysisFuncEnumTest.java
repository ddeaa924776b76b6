/*
 * Checks EpdmAnalysisFuncEnum's helpers: the form id comes from the class name, and get reads a
 * constant by position.
 */
package kd.epm.epdm.common.enums.form;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

class EpdmAnalysisFuncEnumTest {

    @Test
    void formIdFromClassName() {
        // EpdmAnalysisFuncEnum gives epdm_analysis_func: the camel-case words are joined by
        // underscores and the trailing Enum is dropped.
        assertEquals("epdm_analysis_func", EpdmAnalysisFuncEnum.getFormId());
    }

    @Test
    void getUpToLastIndexThenThrows() {
        int size = EpdmAnalysisFuncEnum.values().length;
        assertSame(EpdmAnalysisFuncEnum.field, EpdmAnalysisFuncEnum.get());
        assertSame(EpdmAnalysisFuncEnum.modelid, EpdmAnalysisFuncEnum.get(size - 1));
        KDBizException e = assertThrows(KDBizException.class, () -> EpdmAnalysisFuncEnum.get(size));
        assertEquals("下标越界：index:" + size + "，size: " + size + "。", e.getMessage());
    }
}
