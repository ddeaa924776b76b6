/* Stand-in for the host platform: the plug-in called back when the user answers a confirm box (the stand-in view never answers). */
package kd.bos.form;

public class ConfirmCallBackListener {
}
