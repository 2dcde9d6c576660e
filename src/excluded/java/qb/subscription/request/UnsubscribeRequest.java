/*
 * Sends an HTTP DELETE for one subscription, addressed by its id, and produces no result value.
 */
package qb.subscription.request;

import qb.sdk.core.HttpMethod;
import qb.sdk.core.query.BaseQuery;

import com.quickblox.core.rest.RestRequest;
import com.quickblox.messages.model.QBSubscription;

public class UnsubscribeRequest extends BaseQuery<Void> {
  public QBSubscription subscription;

  public UnsubscribeRequest(QBSubscription subscription) {
    this.subscription = subscription;
  }

  @Override
  public String getUrl() {
    // The URL is "subscriptions" followed by the id, so the subscription must have its id set.
    return buildUrl("subscriptions", subscription.getId());
  }

  @Override
  public void configureRequest(RestRequest restRequest) {
    restRequest.setMethod(HttpMethod.DELETE);
  }
}
