/*
 * Defines the field keys of a form as IForm constants. Static helpers pick a constant by position
 * and take the form id from the first constant.
 */
package kd.epm.epdm.common.enums.form;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.epm.epbs.common.enums.form.IForm;

public enum EpdmAnalysisFuncEnum implements IForm {
    field, script, fieldstreeviewap, funcstreeviewap, funcremark, returntype,
    modelid,
    ;
    public static String getFormId() {
        return get(0).ID();
    }

    public static EpdmAnalysisFuncEnum get() {
        return get(0);
    }

    /**
     * Returns the constant at idx. An index equal to or above the constant count raises a
     * KDBizException that reports the index and size; a negative index passes the check and fails
     * with the array access.
     */
    public static EpdmAnalysisFuncEnum get(int idx) {
        if (idx < values().length) {
            return values()[idx];
        }
        throw new KDBizException(String.format(ResManager.loadKDString("下标越界：index:%1$s，size: %2$s。", "EpdmAnalysisFuncEnum_1", "epm-epml-common"),
                idx, values().length));
    }

    public String getClassName() {
        return EpdmAnalysisFuncEnum.class.getSimpleName();
    }

    public IForm[] vals() {
        return EpdmAnalysisFuncEnum.values();
    }

    public String s() {
        return name();
    }
}
