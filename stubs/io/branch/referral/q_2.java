// Stand-in for the Branch SDK's BranchError (minified): why a Branch call failed.
package io.branch.referral;

public final class q_2 {
    private final String message;
    private final int errorCode;

    public q_2(String message, int errorCode) {
        // The message is kept as given, while the Branch SDK's BranchError adds a text for the
        // error code.
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
