/* Stand-in for the host platform: the context of the current request, with the current user. */
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();
    private long currUserId;

    public static RequestContext get() {
        return CONTEXT;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    /** Setup: the user the host has signed in. */
    public void setCurrUserId(long currUserId) {
        this.currUserId = currUserId;
    }
}
