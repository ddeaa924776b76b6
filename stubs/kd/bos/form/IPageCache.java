/* Stand-in for the host platform: texts kept for one page. */
package kd.bos.form;

public interface IPageCache {
    String get(String key);

    void put(String key, String value);
}
