/*
 * Keeps a Context and passes it to a new GcmTokenProvider on each create() call.
 */
package app.iid.token;

import android.content.Context;

public class GcmTokenProviderFactory implements TokenProviderFactory {

    public Context context;

    public GcmTokenProviderFactory(Context context) {
        this.context = context;
    }

    @Override
    public TokenProvider create() {
        return new GcmTokenProvider(context);
    }
}
