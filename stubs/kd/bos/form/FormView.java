/*
 * Stand-in for the host platform: a plain form view that holds its controls and page cache and
 * records the confirm texts it shows and the URLs it is asked to download.
 */
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.control.Control;

public class FormView implements IFormView {
    private final FormShowParameter showParameter;
    private final Map<String, Control> controls = new HashMap<>();
    private final Map<String, String> pageCache = new HashMap<>();
    private final List<String> confirmMessages = new ArrayList<>();
    private final List<String> downloadUrls = new ArrayList<>();

    public FormView(String appId) {
        this.showParameter = new FormShowParameter(appId);
    }

    /** Setup: puts the control on this view. */
    public void addControl(Control control) {
        control.setView(this);
        controls.put(control.getKey(), control);
    }

    public Control getControl(String key) {
        return controls.get(key);
    }

    public IPageCache getPageCache() {
        return new IPageCache() {
            public String get(String key) {
                return pageCache.get(key);
            }

            public void put(String key, String value) {
                pageCache.put(key, value);
            }
        };
    }

    public void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener) {
        confirmMessages.add(message);
    }

    public FormShowParameter getFormShowParameter() {
        return showParameter;
    }

    public void download(String url) {
        downloadUrls.add(url);
    }

    public List<String> getConfirmMessages() {
        return confirmMessages;
    }

    public List<String> getDownloadUrls() {
        return downloadUrls;
    }
}
