/*
 * Implements TokenProvider on InstanceID with the "GCM" scope. getToken rejects the main thread.
 * It reuses a stored token only when the stored "appVersion" equals InstanceID.g and "lastToken"
 * is recent enough. Otherwise it requests a new token with sender, scope and subtype fields and
 * stores it. deleteToken calls InstanceID.e.b for the sender, then sends a request flagged with
 * delete=1.
 */
package app.iid.token;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.android.gms.iid.zzaf;

import java.io.IOException;

public class GcmTokenProvider implements TokenProvider {

    public InstanceID instanceId;

    public GcmTokenProvider(Context context) {
        instanceId = InstanceID.a(context, null);
    }

    @Override
    public String getToken(String senderId) {
        try {
            InstanceID instanceId = this.instanceId;
            String token = null;
            // Both methods throw IOException("MAIN_THREAD") on the main looper, so they must be
            // called from a background thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IOException("MAIN_THREAD");
            }
            String appVersion = InstanceID.e.a("appVersion");
            boolean stale = true;
            if (appVersion != null && appVersion.equals(InstanceID.g)) {
                String lastToken = InstanceID.e.a("lastToken");
                if (lastToken != null) {
                    // lastToken is parsed as seconds and compared with the current time in
                    // seconds. A stored 1000 at a current 1090 is 90 s old and counts as fresh
                    // only if 90 <= InstanceID.d. A non-numeric value throws
                    // NumberFormatException, which rethrow passes on.
                    long lastTokenTime = Long.parseLong(lastToken);
                    if (System.currentTimeMillis() / 1000L - lastTokenTime <= InstanceID.d) {
                        stale = false;
                    }
                }
            }
            // reuse the stored token while it is still fresh
            if (!stale) {
                token = InstanceID.e.a(instanceId.b_4, senderId, "GCM");
            }
            // A fresh entry whose lookup returns null also lands here, so a missing token still
            // triggers a request.
            if (token == null) {
                Bundle bundle = new Bundle();
                bundle.putString("scope", "GCM");
                bundle.putString("sender", senderId);
                String subtype;
                // An empty b_4 makes the sender id serve as the subtype.
                if ("".equals(instanceId.b_4)) {
                    subtype = senderId;
                } else {
                    subtype = instanceId.b_4;
                }
                if (!bundle.containsKey("legacy.register")) {
                    bundle.putString("subscription", senderId);
                    bundle.putString("subtype", subtype);
                    bundle.putString("X-subscription", senderId);
                    bundle.putString("X-subtype", subtype);
                }
                token = zzaf.c(InstanceID.f.a(bundle, InstanceID.e.c(instanceId.b_4).a));
                // A reply of "RST", or one starting "RST|", calls InstanceIDListenerService.a and
                // fails with SERVICE_NOT_AVAILABLE, so nothing is stored.
                if ("RST".equals(token) || token.startsWith("RST|")) {
                    InstanceIDListenerService.a(instanceId.a_5, InstanceID.e);
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Only a token that passed the RST check is saved, together with InstanceID.g,
                // which the freshness check compares against on later calls.
                InstanceID.e.a(instanceId.b_4, senderId, "GCM", token, InstanceID.g);
            }
            return token;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void deleteToken(String senderId) {
        try {
            InstanceID instanceId = this.instanceId;
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IOException("MAIN_THREAD");
            }
            InstanceID.e.b(instanceId.b_4, senderId, "GCM");
            Bundle bundle = new Bundle();
            bundle.putString("sender", senderId);
            bundle.putString("scope", "GCM");
            bundle.putString("subscription", senderId);
            bundle.putString("delete", "1");
            bundle.putString("X-delete", "1");
            // subtype and X-subtype get the same value, written as two mirrored conditions.
            bundle.putString("subtype", "".equals(instanceId.b_4) ? senderId : instanceId.b_4);
            bundle.putString("X-subtype", !"".equals(instanceId.b_4) ? instanceId.b_4 : senderId);
            // zzaf.c is applied to the reply and its result is not used; the method returns
            // normally unless something throws.
            zzaf.c(InstanceID.f.a(bundle, InstanceID.e.c(instanceId.b_4).a));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as-is. At call sites T
        // is inferred as RuntimeException, so no throws clause is needed, and "throw rethrow(e)"
        // ends the branch for the compiler.
        throw (T) thrown;
    }
}
