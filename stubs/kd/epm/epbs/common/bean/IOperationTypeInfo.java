/* Stand-in for the base-service module: an operation type with a name. */
package kd.epm.epbs.common.bean;

public interface IOperationTypeInfo<T> {
    T getName();

    void setName(T name);
}
