/* Stand-in for the base-service module: the preset fields of a data model (form epdm_dm_preset). */
package kd.epm.epbs.common.enums.form;

public enum EpdmDmPresetEnum implements IForm {
    datamodel, label, field;

    public static String getFormId() {
        return datamodel.ID();
    }

    public String getClassName() {
        return EpdmDmPresetEnum.class.getSimpleName();
    }

    public IForm[] vals() {
        return values();
    }

    public String s() {
        return name();
    }
}
