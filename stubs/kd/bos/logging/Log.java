/* Stand-in for the host platform: the logging interface, handed on to slf4j by LogFactory. */
package kd.bos.logging;

public interface Log {
    void info(String msg);

    void info(String format, Object... args);

    void debug(String msg);

    void error(String msg);

    void error(String msg, Throwable t);

    boolean isDebugEnabled();
}
