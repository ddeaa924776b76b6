/* Stand-in for the host platform: how a form was opened. */
package kd.bos.form;

public class FormShowParameter {
    private final String appId;

    public FormShowParameter(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
