// Stand-in for the QuickBlox SDK's QBSessionParameters (the SDK is not served): the signed-in user
// of the REST session.
package com.quickblox.auth.session;

public class QBSessionParameters {
    private final Integer userId;

    QBSessionParameters(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
