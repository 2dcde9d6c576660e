/*
 * Callbacks a consumer implements to receive a subscription, items, an error or completion.
 */
package app.reactive;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);
    void onComplete();
    void onError(Throwable t);
    void onNext(T t);

}
