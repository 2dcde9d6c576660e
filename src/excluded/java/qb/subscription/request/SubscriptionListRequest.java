/*
 * A list query of subscriptions whose constructor installs a JSON parser. The parser reads an
 * array of QBSubscriptionWrap objects and uses custom type adapters for platform and
 * notification-channel values. Subclasses inherit this parser for their responses.
 */
package qb.subscription.request;

import qb.sdk.core.query.ListQuery;

import com.google.gson.reflect.TypeToken;
import com.quickblox.core.parser.QBDirectListParser;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.messages.a.d;
import com.quickblox.messages.model.QBNotificationChannel;
import com.quickblox.messages.model.QBPlatform;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.messages.model.QBSubscriptionWrap;

import java.util.ArrayList;

public class SubscriptionListRequest extends ListQuery<QBSubscription> {
  public SubscriptionListRequest() {
    QBJsonParser jsonParser = new QBDirectListParser<>(this);
    // The adapters are registered per type before the deserializer type is set, and the result is
    // assigned to the inherited parser.
    jsonParser.putJsonTypeAdapter(QBPlatform.class, new d());
    jsonParser.putJsonTypeAdapter(QBNotificationChannel.class, new com.quickblox.messages.a.c());
    jsonParser.setDeserializer(new TypeToken<ArrayList<QBSubscriptionWrap>>() {
    }.getType());
    parser = jsonParser;
  }
}
