/* Stand-in for the host platform: a consumer of one value. */
package kd.bos.dataentity;

public interface Consumer<T> {
    void accept(T t);
}
