/* Stand-in for the base-service module: an enum whose constants are the field keys of one form. */
package kd.epm.epbs.common.enums.form;

import java.util.Locale;

public interface IForm {

    String getClassName();

    IForm[] vals();

    String s();

    /**
     * The form id made from the class name: "Enum" dropped and the words joined by "_" in lower
     * case, so EpdmDmPresetEnum gives epdm_dm_preset.
     */
    default String ID() {
        String name = getClassName().replaceAll("Enum$", "");
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }
}
