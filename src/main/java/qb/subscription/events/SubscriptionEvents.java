package qb.subscription.events;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Event hub for push notification subscription events; listeners are notified on the main thread.
 */

public class SubscriptionEvents {

	/**
	 * Bound to the main looper, so every notification runs on the main thread whatever thread the
	 * caller is on.
	 */
	public static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A copy-on-write set lets listeners be added or removed during a notification loop, and a
	 * listener added twice is kept once.
	 */
	public Set<EventListener> listeners = new CopyOnWriteArraySet<>();
	public static SubscriptionEvents instance;

	public static SubscriptionEvents getInstance() {
		if (instance == null) {
			instance = new SubscriptionEvents();
		}
		return instance;
	}

	/**
	 * Listener interface for events of the push notifications subscription.
	 */
	public interface EventListener {
		void onUpdate();

		void onError(Exception e, int tries);

		void onStatus(boolean init);
	}

	/**
	 * Posts a status change to all listeners on the main thread.
	 *
	 * @param on Status flag passed to the listeners.
	 */
	public void notifyStatus(final boolean on) {
		// The arguments are final so that the posted runnable sees their values from the time of
		// the call.
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (EventListener listener : getListeners()) {
					listener.onStatus(on);
				}
			}
		});
	}

	/**
	 * Posts an error to all listeners on the main thread.
	 *
	 * @param e     Error object
	 * @param tries Count passed to the listeners.
	 */
	public void notifyError(final Exception e, final int tries) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (EventListener listener : getListeners()) {
					listener.onError(e, tries);
				}
			}
		});
	}

	/** Get listeners list.
	 * @return Unmodifiable collection with listeners.
	 */
	public Collection<EventListener> getListeners() {
		// This is a read-only view of the live set, not a copy, so callers cannot add or remove
		// through it.
		return Collections.unmodifiableCollection(listeners);
	}
}
