/*
 * Factory that returns a new FirebaseTokenProvider on each create() call.
 */
package app.iid.token;

public class FirebaseTokenProviderFactory implements TokenProviderFactory {
    @Override
    public TokenProvider create() {
        return new FirebaseTokenProvider();
    }
}
