/*
 * Creates TokenProvider instances; each implementation chooses the provider it backs.
 */
package app.iid.token;

public interface TokenProviderFactory {

    TokenProvider create();
}
