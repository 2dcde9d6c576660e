/*
 * Builds a PUT request to the chat Message URL that sets the read flag for a dialog's messages. An
 * optional supplier appends a suffix to the URL, and its value is read when the URL is built.
 */
package chat.request;

import android.text.TextUtils;

import com.quickblox.core.rest.RestRequest;

import core.HttpMethod;
import core.query.BaseQuery;
import core.util.ValueProvider;

import java.util.Map;

public class MarkReadRequest extends BaseQuery {

    public final String dialogId;
    /**
     * May be null, in which case getUrl builds the URL without a suffix.
     */
    public final ValueProvider<String> suffixSupplier;
    public boolean read;

    public MarkReadRequest(String dialogId, ValueProvider<String> suffixSupplier) {

        this.dialogId = dialogId;
        this.suffixSupplier = suffixSupplier;
        // Defaults to true; set it to false before sending to send 0.
        read = true;
    }

    @Override
    public void setupHttpMethod(RestRequest request) {
        request.setMethod(HttpMethod.PUT);
    }

    @Override
    public void setupParams(RestRequest request) {
        Map<String, Object> parameters = request.getParameters();
        if (!TextUtils.isEmpty(dialogId)) {
            parameters.put("chat_dialog_id", dialogId);
        }
        // Always sent, as 1 for true and 0 for false.
        parameters.put("read", read ? 1 : 0);
    }

    @Override
    public String getUrl() {
        if (suffixSupplier == null) {
            return buildQueryUrl("chat/Message");
        }
        // The supplier is asked for its value on each getUrl call, not when the request is
        // constructed.
        return buildQueryUrl("chat/Message", suffixSupplier.getValue());
    }
}
