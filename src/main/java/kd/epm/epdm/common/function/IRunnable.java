/*
 * A no-argument callback that returns nothing and throws no checked exception.
 */
package kd.epm.epdm.common.function;

/**
 * 无返回值、不抛受检异常的回调，如导出时每批数据写完后的处理
 */
@FunctionalInterface
public interface IRunnable {
    void run();
}
