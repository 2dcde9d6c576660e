/*
 * Builds a GET request for one dialog's message history. The response is parsed from a
 * QBHistoryDialogMessagesWrapLimited wrapper into an ArrayList of messages. The dialog id is sent
 * as chat_dialog_id and is added after LimitedQuery's parameters.
 */
package chat.request;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBChatMessageDeserializer;
import com.quickblox.chat.model.QBHistoryDialogMessagesWrapLimited;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;

import core.HttpMethod;
import core.query.LimitedQuery;

import java.util.ArrayList;
import java.util.Map;

public class MessagesListRequest extends LimitedQuery<ArrayList<QBChatMessage>> {

    /**
     * If null, the request is sent without a dialog filter.
     */
    public QBChatDialog dialog;

    public MessagesListRequest(QBChatDialog dialog) {
        super();
        this.dialog = dialog;

        // Relies on LimitedQuery having set a QBJsonParser; the adapter makes each message go
        // through QBChatMessageDeserializer.
        QBJsonParser<ArrayList<QBChatMessage>> jsonParser = (QBJsonParser<ArrayList<QBChatMessage>>) this.parser;
        jsonParser.setDeserializer(QBHistoryDialogMessagesWrapLimited.class);
        jsonParser.putJsonTypeAdapter(QBChatMessage.class, new QBChatMessageDeserializer());
    }


    @Override
    public void setupHttpMethod(RestRequest request) {
        request.setMethod(HttpMethod.GET);
    }

    @Override
    public void setupParams(RestRequest request) {
        // Runs first so LimitedQuery's parameters are already in the map; chat_dialog_id is put
        // afterward and would replace a parent entry with the same key.
        super.setupParams(request);

        Map<String, Object> parameters = request.getParameters();
        if (dialog != null) {
            parameters.put("chat_dialog_id", dialog.getDialogId());
        }
    }

    @Override
    public String getUrl() {
        // The two segments chat and Message are combined by buildQueryUrl.
        return buildQueryUrl("chat", "Message");
    }
}
