/*
 * Base for dialog requests. It configures the inherited parser to read a QBChatDialog with the
 * dialog deserializer, and it gives every subclass the chat Dialog URL unless the subclass
 * overrides it.
 */
package chat.request;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogDeserializer;
import com.quickblox.core.parser.QBJsonParser;

import core.query.BaseQuery;

public abstract class DialogRequest extends BaseQuery<QBChatDialog> {

    public DialogRequest() {
        super();

        // Requires that BaseQuery's constructor has already set parser to a QBJsonParser;
        // otherwise this cast throws.
        QBJsonParser<QBChatDialog> jsonParser = (QBJsonParser<QBChatDialog>)this.parser;
        jsonParser.setDeserializer(QBChatDialog.class);
        jsonParser.putJsonTypeAdapter(QBChatDialog.class, new QBDialogDeserializer());
    }

    @Override
    public String getUrl() {
        return buildQueryUrl("chat", "Dialog");
    }
}
