/* Stand-in for the base-service module: constants of the cash flow data model. */
package kd.epm.epbs.common.constant.epdm;

public class EPMLCashFlowConstant {

    /** Source types of collected cash flow rows. */
    public static class SourcesType {
        /** Collected automatically. */
        public static final String A = "A";
    }
}
