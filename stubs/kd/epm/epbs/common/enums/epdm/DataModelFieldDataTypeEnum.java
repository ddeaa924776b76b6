/* Stand-in for the base-service module: the data types of a data model's fields. */
package kd.epm.epbs.common.enums.epdm;

public enum DataModelFieldDataTypeEnum {
    INTEGER, VARCHAR, DECIMAL, DATETIME
}
