/*
 * Builds a POST to the Dialog URL that sends a dialog's name, photo, occupants, custom data and
 * type as parameters. setupParams stores the request's parameter map in params before calling
 * putCustomData, so the custom-field helpers write into that map. If they are called before
 * setupParams, params is still null. Custom values are flattened to strings, with lists joined by
 * commas, and each key is sent in the form data[key].
 */
package chat.request;

import android.text.TextUtils;

import chat.ChatManager;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogCustomData;
import com.quickblox.core.rest.RestRequest;

import core.HttpMethod;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateDialogRequest extends DialogRequest {

    public QBChatDialog dialog;
    /**
     * Set only by setupParams; the put helpers that write to it need that call to have happened
     * first.
     */
    public Map<String, Object> params;
    public ChatManager.ConnectivityState<String> callback;

    public UpdateDialogRequest(QBChatDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Returns null when there is no custom data, which putCustomData treats as nothing to send.
     */
    public final Map extractCustomFields(QBDialogCustomData customData) {
        return (customData == null) ? null : customData.getFields();
    }

    // Plain keys are sent as "data[key]"; keys already in that form are kept.
    public final void putCustomField(Map map, String key, Object value) {
        // For example, color becomes data[color] and data[color] stays as it is. A key like
        // data[a]b fails the end check and becomes data[data[a]b].
        boolean isCustomFieldFormatted = (key.indexOf("data[", 0) == 0) &&
                (key.lastIndexOf("]") == key.length() - 1);
        key = isCustomFieldFormatted ? key : String.format("data[%s]", key);
        putValue(map, key, value);
    }

    /**
     * Reads dialog without a null check, so dialog must be set; the class name is added only when
     * there are fields.
     */
    public final void putCustomData() {
        QBDialogCustomData customData = dialog.getCustomData();
        Map fields = extractCustomFields(customData);
        if (fields != null) {
            putClassName(customData);
            putAllCustomFields(fields);
        }
    }

    /**
     * Keys must be Strings. Each value is flattened to a string before it is written into params,
     * which setupParams must already have set.
     */
    public final void putAllCustomFields(Map map) {
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value == null) continue; // a field without a value is not sent
            String resultValue;
            if (value instanceof List) {
                // For example, a list [1, 2, 3] is sent as 1,2,3.
                resultValue = TextUtils.join(",", (List) value);
            } else {
                resultValue = value.toString();
            }
            putCustomField(params, key, resultValue);
        }
    }

    public final void putClassName(QBDialogCustomData customData) {
        if (customData != null && customData.getClassName() != null) {
            // Passes through putCustomField, so it is sent as data[class_name].
            putCustomField(params, "class_name", customData.getClassName());
        }
    }

    @Override
    public void setupHttpMethod(RestRequest request) {
        request.setMethod(HttpMethod.POST);
    }

    @Override
    public void setupParams(RestRequest request) {
        // Kept in the field so that the custom-data helpers write into this request's parameters.
        params = request.getParameters();
        if (dialog != null) {
            if (dialog.getName() != null) {
                params.put("name", dialog.getName());
            }
            if (dialog.getPhoto() != null) {
                params.put("photo", dialog.getPhoto());
            }

            List<Integer> newOccupantIds = dialog.getOccupants();
            // A null or empty list leaves occupants_ids out, so this request never sends an empty
            // occupant list.
            if (newOccupantIds != null && newOccupantIds.size() > 0) {
                String joinedIds = TextUtils.join(",", newOccupantIds);
                params.put("occupants_ids", joinedIds);
            }
            // Must come after params is assigned above.
            putCustomData();
            // The dialog must have a type, because the result of getType is used without a null
            // check.
            request.getParameters().put("type", dialog.getType().getCode());
        }
    }
}
