package qb.subscription.events;

/**
 * Calls onUpdate on every listener of the given hub, on whatever thread runs it.
 */
public class ListenerNotifier implements Runnable {
  public final SubscriptionEvents listener;

  public ListenerNotifier(SubscriptionEvents listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    for (SubscriptionEvents.EventListener eventListener : listener.getListeners()) {
      eventListener.onUpdate();
    }
  }
}
