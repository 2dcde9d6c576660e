/*
 * Holds static factories for subscription requests, and registers a session listener that
 * subscribes the configured user whenever a session carries a user. The listener is added when the
 * class is first loaded, so session events before that point do not trigger it. The factories only
 * build Performer objects; nothing is sent until a caller runs them.
 */
package qb.subscription;

import app.session.AppConfig;
import qb.sdk.auth.session.Session;
import qb.sdk.auth.session.SessionListener;
import app.session.SessionManager;
import app.session.UserSignedUpEvent;
import qb.sdk.core.log.Logger;

import com.quickblox.core.server.Performer;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.messages.services.SubscribeService;

import qb.subscription.request.SubscribeRequest;
import qb.subscription.request.UnsubscribeRequest;

import java.util.ArrayList;

/** This class is responsible for managing requests to the subscription API.
 *  In additional handle session to make subscription after session initializing.
 */
@SuppressWarnings("ConstantConditions")
public class SubscriptionRequests {

	/**
	 * Runs once per class load, so the listener is registered exactly once with the shared
	 * SessionManager.
	 */
	static
	{
		SessionManager sessionManager = SessionManager.getInstance();
		SessionListener qbSessionListener = new SessionListener()
		{
			@Override
			public void onSessionRestored(Session qbSession) {
				UserSignedUpEvent userSignedUpEvent = SessionManager.getInstance().userSignedUpEvent;
				// A restored session counts as having a user only when a sign-up event exists and
				// its user id is non-zero.
				if(userSignedUpEvent!=null && userSignedUpEvent.userId!=0){ //WITH USER

					Logger.log("QBSessionListener onSessionRestored WITH USER");
					SubscribeService.a(AppConfig.getInstance().user,false);
				}
			}

			@Override
			public void onSessionCreated(Session qbSession) {

				// Here the decision comes from the new session's own user id; a value of 0 only
				// logs.
				if(qbSession.userId!=0){//WITH USER
					Logger.log("QBSessionListener onSessionCreated: WITH USER");

					SubscribeService.a(AppConfig.getInstance().user,false);
				}else{
					Logger.log("QBSessionListener onSessionCreated: WITHOUT USER");
				}
			}

			// Updates call SubscribeService.a with the configured user and false, with no user-id
			// check.
			@Override
			public void onSessionUpdated(UserSignedUpEvent userSignedUpEvent) {
				Logger.log("QBSessionListener onSessionUpdated");
				SubscribeService.a(AppConfig.getInstance().user,false);
			}

		};
		sessionManager.sessionListeners.add(qbSessionListener);
	}

  /** Perform unsubscribe action with defined subscription ID.
   * @param id Subscription ID
   */
  public static Performer<Void> deleteSubscription(int id) {
    // Only the id is needed, so a fresh QBSubscription is built just to carry it into the DELETE
    // request.
    return new UnsubscribeRequest(new QBSubscription(id));
  }

	/**
	 * Returns an unsent POST request whose response is parsed as a list of subscriptions.
	 */
	public static Performer<ArrayList<QBSubscription>> createSubscription(QBSubscription subscriptionBld) {
		return new SubscribeRequest(subscriptionBld);
	}

}
