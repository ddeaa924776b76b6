/* Stand-in for the base-service module: constants of the voucher data model. */
package kd.epm.epbs.common.constant.epdm;

public class EPMDVoucherDescConstant {

    /** Source types of collected voucher rows. */
    public static class SourcesType {
        /** Collected automatically. */
        public static final String A = "A";
    }
}
