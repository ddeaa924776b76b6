/*
 * Shared string keys so separate code paths refer to the same identifiers; changing a value
 * changes the key every user of it reads.
 */
package kd.epm.epdm.common.spread.util;

public final class FormConstant {
    public static final String KEY_SPREAD_MODEL = "KEY_SPREAD_MODEL";// 表单模型KEY
    public static final String KEY_SPREAD_SELECTOR = "spread_selector";
    public static final String KEY_SPREAD_SELECTOR_INIT = "spread_selector_init";
    public static final String KEY_SPREAD_SELECTROWS = "spread_selectrows";
    public static final String FORM_ISDIMMAP = "bcm_isdimmap";
}
