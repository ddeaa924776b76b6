/* Stand-in for the host platform: gives a Log that hands every call on to slf4j. */
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        Logger logger = LoggerFactory.getLogger(clazz);
        return new Log() {
            public void info(String msg) {
                logger.info(msg);
            }

            public void info(String format, Object... args) {
                logger.info(format, args);
            }

            public void debug(String msg) {
                logger.debug(msg);
            }

            public void error(String msg) {
                logger.error(msg);
            }

            public void error(String msg, Throwable t) {
                logger.error(msg, t);
            }

            public boolean isDebugEnabled() {
                return logger.isDebugEnabled();
            }
        };
    }
}
