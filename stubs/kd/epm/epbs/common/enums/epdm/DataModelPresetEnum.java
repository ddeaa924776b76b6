/* Stand-in for the base-service module: the preset data models, each with its id and form id. */
package kd.epm.epbs.common.enums.epdm;

public enum DataModelPresetEnum {
    T_BCM_MDDATA(1L, "epdm_bcm_mddata"),
    T_EPM_VOUCHER(2L, "epdm_epm_voucher"),
    T_EPM_BALANCE(3L, "epdm_epm_balance"),
    T_EPM_CASHFLOW(4L, "epdm_epm_cashflow");

    private final Long id;
    private final String formId;

    DataModelPresetEnum(Long id, String formId) {
        this.id = id;
        this.formId = formId;
    }

    public Long getId() {
        return id;
    }

    public String getFormId() {
        return formId;
    }

    /**
     * The preset model listed under that form id, or null.
     */
    public static DataModelPresetEnum getByFormId(String formId) {
        for (DataModelPresetEnum value : values()) {
            if (value.formId.equals(formId)) {
                return value;
            }
        }
        return null;
    }
}
