/*
 * Builds a POST to the "subscriptions" endpoint from one QBSubscription, filling
 * notification-channel, push-token and device form parameters. The list parser inherited from the
 * base class reads the reply.
 */
package qb.subscription.request;

import qb.sdk.core.HttpMethod;

import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.model.QBSubscription;

import java.util.Map;

public class SubscribeRequest extends SubscriptionListRequest {
  public QBSubscription subscription;

  public SubscribeRequest(QBSubscription subscription) {
  	this.subscription = subscription;
		// The subscription is also stored as the base query's entity, besides the typed field used
		// by fillParameters.
		entity = subscription;
  }

  @Override
  public void configureRequest(RestRequest restRequest) {
    restRequest.setMethod(HttpMethod.POST);
  }

  @Override
  public void fillParameters(RestRequest restRequest) {
    Map<String, Object> data = restRequest.getParameters();
    // The channel goes out as its toString text.
    putValue(data, "notification_channels", subscription != null ? subscription.getNotificationChannel().toString() : "");

    // The token, device udid, a fixed "android" platform and the environment are sent only when a
    // registration id is present.
    if (subscription.getRegistrationID() != null) { // subscription is present and has device token, use it
      putValue(data, "push_token[client_identification_sequence]", subscription.getRegistrationID());
      putValue(data, "device[udid]", subscription.getDeviceUdid());
      putValue(data, "device[platform]", "android");
      putValue(data, "push_token[environment]", subscription.getEnvironment().toString());
    }
  }

  @Override
  public String getUrl() {
    return buildUrl("subscriptions");
  }

}
