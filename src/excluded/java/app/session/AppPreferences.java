/*
 * Builds the preferences store and Gson instance for app session data, either encrypted through
 * SecurePreferences or as plain Android SharedPreferences. Both paths use the same name, the
 * package name plus this class name.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.security.SecurePreferences;

public class AppPreferences implements PreferenceStore {
    public SharedPreferences preferences;
    public Gson gson;

    public AppPreferences(Context context, boolean secured) {
        try {
            if(secured) {
                b.j.c.k.a.a("creating app secured preferences");
                // The secured path needs an encryption key from AppConfig. Any exception thrown in
                // this block drops to the plain store below instead of leaving preferences null.
                String key=AppConfig.getInstance().encryptionKey;
                this.preferences=new SecurePreferences(context, key, context.getPackageName() + "." + AppPreferences.class.getName());
            } else {
                b.j.c.k.a.a("creating app unsecured preferences");
                // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
                this.preferences=context.getSharedPreferences(context.getPackageName() + "." + AppPreferences.class.getName(), 0);
            }
        } catch (Exception e) {
            // Fall back to plain preferences when the secured ones cannot be created
            this.preferences=context.getSharedPreferences(context.getPackageName() + "." + AppPreferences.class.getName(), 0);
            // Only the exception message is kept; the stack trace is not logged.
            String msg="Couldn't create secure preferences :" + e.getMessage();
            b.j.c.k.a.a(msg);
        }

        this.gson=new Gson();
    }
}
