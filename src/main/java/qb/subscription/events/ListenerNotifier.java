/*
 * A Runnable that calls onUpdate on each listener registered with the given SubscriptionEvents, on
 * whatever thread runs it.
 */
package qb.subscription.events;

public class ListenerNotifier implements Runnable {
  public final SubscriptionEvents events;

  public ListenerNotifier(SubscriptionEvents events) {
    this.events = events;
  }

  @Override
  public void run() {
    // Iteration goes over the copy-on-write set, so listeners added or removed during the loop do
    // not affect this pass.
    for (SubscriptionEvents.EventListener eventListener : events.getListeners()) {
      eventListener.onUpdate();
    }
  }
}
