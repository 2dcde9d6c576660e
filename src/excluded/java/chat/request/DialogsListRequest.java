/*
 * Builds a GET request for a list of chat dialogs, optionally filtered by dialog type. The parser
 * reads a QBDialogsLimited wrapper into an ArrayList of dialogs, using adapters for the dialogs
 * and their custom data. Whatever parameters LimitedQuery adds are kept, and this class adds only
 * the type filter.
 */
package chat.request;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogCustomData;
import com.quickblox.chat.model.QBDialogCustomDataDeserializer;
import com.quickblox.chat.model.QBDialogDeserializer;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.model.QBDialogsLimited;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;

import core.HttpMethod;
import core.query.LimitedQuery;

import java.util.ArrayList;
import java.util.Map;

public class DialogsListRequest extends LimitedQuery<ArrayList<QBChatDialog>> {

    /**
     * Null means no type filter is sent.
     */
    public QBDialogType type;

    public DialogsListRequest(QBDialogType type) {
        super();

        // Relies on LimitedQuery's constructor having set a QBJsonParser as parser.
        QBJsonParser<ArrayList<QBChatDialog>> jsonParser = (QBJsonParser<ArrayList<QBChatDialog>>)this.parser;
        jsonParser.setDeserializer(QBDialogsLimited.class);
        jsonParser.putJsonTypeAdapter(QBDialogCustomData.class, new QBDialogCustomDataDeserializer());
        jsonParser.putJsonTypeAdapter(QBChatDialog.class, new QBDialogDeserializer());

        this.type = type;
    }

    @Override
    public void setupHttpMethod(RestRequest request) {
        request.setMethod(HttpMethod.GET);
    }

    @Override
    public void setupParams(RestRequest request) {
        // Called first so that LimitedQuery's parameters are in the map before the type is added.
        super.setupParams(request);
        Map<String, Object> parameters = request.getParameters();
        if (type != null) {
            // The type is sent as its code, not as the enum constant's name.
            parameters.put("type", type.getCode());
        }
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("chat", "Dialog");
    }
}
