/*
 * Throws a SyntaxErrorException with the given code and message; goError never returns normally.
 */
package kd.epm.epdm.common.spread.common.variant;

/**
 * Reports an expression error to the caller of a Variant operator.
 */
class ExprErr {

    /**
     * Always throws: the exception carries the code and the message.
     */
    static void goError(long code, String message) throws SyntaxErrorException {
        throw new SyntaxErrorException(code, message);
    }
}
