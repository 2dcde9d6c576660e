// Stand-in for the QuickBlox SDK's QBSessionManager (the SDK is not served): tells the REST
// session's user, as the in-process store holds it.
package com.quickblox.auth.session;

import com.quickblox.core.server.InProcessServer;

public class QBSessionManager {
    private static final QBSessionManager INSTANCE = new QBSessionManager();

    public static QBSessionManager getInstance() {
        return INSTANCE;
    }

    /** Null while no user is signed in. */
    public QBSessionParameters getSessionParameters() {
        Integer userId = InProcessServer.sessionUserId();
        return userId == null ? null : new QBSessionParameters(userId);
    }
}
