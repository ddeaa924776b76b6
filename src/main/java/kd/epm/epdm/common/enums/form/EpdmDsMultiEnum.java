/*
 * Lists field keys of a form as IForm constants: model, business model, database link, entry
 * entity and dimension columns; s() returns each constant's name.
 */
package kd.epm.epdm.common.enums.form;

import kd.epm.epbs.common.enums.form.IForm;

public enum EpdmDsMultiEnum implements IForm {
    id,
    number,
    model,
    bizmodel,
    bizmodeleb,
    modelnum,
    bizmodelid,
    bizmodelnum,
    databaselink,
    category,
    app,
    entryentity,
    dimnumber,
    dimname,
    dimtype,
    dimensionid,
    mddimtype,
    cube,
    ;

    public String getClassName() {
        return EpdmDsMultiEnum.class.getSimpleName();
    }

    public IForm[] vals() {
        return EpdmDsMultiEnum.values();
    }

    public String s() {
        return name();
    }
}
