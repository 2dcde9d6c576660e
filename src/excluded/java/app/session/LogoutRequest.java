/*
 * Deletes the server-side login session only while SessionManager reports an active session. With
 * no active session, perform returns null and performAsync gives any callback a null result and an
 * empty Bundle, so no request is sent. b() clears both the session and the stored preferences.
 */
package app.session;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.rest.RestRequest;

public class LogoutRequest extends b.j.c.m.b_2 {
    @Override
    public void b() {
        SessionManager.getInstance().clearSession();
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.sessionState = null;
        // Wipe the locally stored preferences as well
        SharedPreferences.Editor editor = ((AppPreferences) sessionManager.preferenceStore).preferences.edit();
        editor.clear();
        // apply() writes to disk in the background, unlike commit(), and does not report failure.
        editor.apply();
    }

    @Override
    public Object perform() throws QBResponseException {
        return SessionManager.getInstance().hasActiveSession()?(Void)super.perform():null;
    }

    @Override
    public void a(RestRequest request) {
        request.setMethod(b.j.c.g_2.DELETE);
    }

    @Override
    public String c() {
        return a("login");
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void performAsync(b.j.c.c callback) {
        if(SessionManager.getInstance().hasActiveSession()) {
            super.performAsync(callback);
        } else if(callback != null) {
            callback.a(null, new Bundle());
        }

    }
}
