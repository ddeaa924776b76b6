/* Stand-in for the base-service module: the host's grant to download a file; a plain stand-in that grants every download. */
package kd.epm.epbs.common.util;

public class DownFileUtil {

    public static void authorizedDownLoadFileUrl(String url, long fileId, String appId, String entityId,
                                                 String permItemId) {
    }
}
