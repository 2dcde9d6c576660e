/*
 * Builds a GET request for a single chat dialog. It goes to the Dialog URL inherited from
 * DialogRequest, with the id sent as the _id parameter. The constructor replaces the parser that
 * the parent set up with a QBJsonParserGetDialog bound to this request.
 */
package chat.request;

import android.text.TextUtils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatDialogWrap;
import com.quickblox.chat.model.QBDialogDeserializer;
import com.quickblox.chat.parser.QBJsonParserGetDialog;
import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;

import core.HttpMethod;

import java.util.Map;

public class DialogByIdRequest extends DialogRequest {

    public final String dialogId;

    public DialogByIdRequest(String dialogId) {
        this.dialogId = dialogId;

        // Runs after DialogRequest's constructor, so this parser replaces the one configured
        // there.
        QBJsonParser<QBChatDialog> jsonParser = new QBJsonParserGetDialog(this);
        jsonParser.initParser(QBChatDialogWrap.class, QBChatDialog.class, new QBDialogDeserializer());
        parser = jsonParser;
    }

    @Override
    public void setupHttpMethod(RestRequest request) {
        request.setMethod(HttpMethod.GET);
    }

    @Override
    public void setupParams(RestRequest request) {
       Map<String, Object> parameters = request.getParameters();
       // A null or empty id adds no _id parameter, and the request is sent without it.
       if (!TextUtils.isEmpty(dialogId)) {
           parameters.put("_id", dialogId);
       }
    }
}
