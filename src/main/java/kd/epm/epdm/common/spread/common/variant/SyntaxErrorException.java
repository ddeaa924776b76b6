/*
 * A checked exception that pairs a message with a numeric error code, read back through
 * getErrorCode.
 */
package kd.epm.epdm.common.spread.common.variant;

/**
 * Reported by the Variant operators when an operation cannot be carried out. Carries the error
 * code (64 for an unsupported operand or a zero divisor) and the message.
 */
public class SyntaxErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction. Variant uses 64 when a left operand's type has no operators.
     */
    private final long errorCode;

    public SyntaxErrorException(long errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
