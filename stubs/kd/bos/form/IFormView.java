/* Stand-in for the host platform: the view of an open form. */
package kd.bos.form;

import kd.bos.form.control.Control;

public interface IFormView {
    Control getControl(String key);

    IPageCache getPageCache();

    void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener);

    FormShowParameter getFormShowParameter();

    void download(String url);
}
