/*
 * Implements TokenProvider on FirebaseInstanceId with the "FCM" scope. getToken passes the sender
 * id straight through. deleteToken refuses to run on the main thread, then sends a request
 * carrying delete=1 for the sender and scope, and makes a follow-up call with the same sender and
 * scope. Any failure, checked or not, is rethrown unchanged through rethrow.
 */
package app.iid.token;

import android.os.Looper;

import app.lib.firebase.iid.InstanceIdRpc;
import app.support.os.bundle.BundleUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class FirebaseTokenProvider implements TokenProvider {

    public FirebaseInstanceId instanceId;

    public FirebaseTokenProvider() {
        instanceId = FirebaseInstanceId.h();
    }

    @Override
    public String getToken(String senderId) {
        try {
            return instanceId.b(senderId, "FCM");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void deleteToken(String senderId) {
        try {
            FirebaseInstanceId instanceId = this.instanceId;
            FirebaseInstanceId.a(instanceId.b_4);
            // A call from the main looper fails with IOException("MAIN_THREAD"), so callers must
            // use a background thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IOException("MAIN_THREAD");
            }
            String scope = FirebaseInstanceId.a("FCM");
            String id = instanceId.a();
            InstanceIdRpc rpc = instanceId.d;
            instanceId.a(rpc.handleResponse(rpc.request(id, senderId, scope, BundleUtils.bundleOf("delete", "1"))));
            FirebaseInstanceId.j.b(instanceId.c(), senderId, scope);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
