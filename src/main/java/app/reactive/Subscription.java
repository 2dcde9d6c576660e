/*
 * Handle a consumer uses to request more items or to cancel.
 */
package app.reactive;

public interface Subscription {

    void cancel();
    void request(long amount);

}
