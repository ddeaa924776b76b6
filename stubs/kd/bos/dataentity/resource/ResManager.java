/* Stand-in for the host platform: resource texts in the one language this stand-in has. */
package kd.bos.dataentity.resource;

public class ResManager {

    /**
     * Gives the text itself; with args, the text formatted by String.format.
     */
    public static String loadKDString(String text, String key, String project, Object... args) {
        // key and project are ignored here; the platform uses them to look up the text in the
        // user's language.
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}
