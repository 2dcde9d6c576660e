/*
 * Builds a paged GET request to the "users" endpoint with a filter[] parameter. The constructor
 * installs a QBPagedJSonParser for QBUserPaged results, with a StringifiedList deserializer. It
 * also keeps the filter prefix, the filter values and the paging builder, which prepareParameters
 * copies into the request's parameter map. setRequestMethod and getEndpoint fix the method and
 * path.
 */
package app.quickblox.users;

import android.text.TextUtils;

import app.quickblox.core.HttpMethod;
import app.quickblox.core.model.StringifiedList;
import app.quickblox.core.query.BaseQuery;
import app.quickblox.core.request.PagedRequestBuilder;
import app.quickblox.core.request.QueryRule;
import app.quickblox.core.request.RequestBuilder;

import com.quickblox.core.parser.QBPagedJSonParser;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.users.deserializer.QBStringifyArrayListDeserializer;
import com.quickblox.users.model.QBUserPaged;

import java.util.Collection;
import java.util.Map;

public class QBPagedUsersRequest extends BaseQuery {
    public String filterPrefix;
    public Collection<?> filterValues;
    public QBPagedUsersRequest(Collection<?> values, String prefix, PagedRequestBuilder params)
    {
        // The parser field is assigned and cast in one step, so initParser can be called on the
        // typed local.
        QBPagedJSonParser pagedParser = (QBPagedJSonParser) (parser = new QBPagedJSonParser<>(this));
        filterValues = values;
        requestBuilder = params;
        filterPrefix = prefix;
        pagedParser.initParser(
                QBUserPaged.class,
                StringifiedList.class,
                new QBStringifyArrayListDeserializer());
    }

    @Override
    public void prepareParameters(RestRequest request) {
        RequestBuilder builder = this.requestBuilder;
        if (builder != null) {
            PagedRequestBuilder pagedBuilder = (PagedRequestBuilder) builder;
            Map<String, Object> parameters = request.getParameters();
            // Each rule becomes a string parameter under its name; a later rule with the same name
            // overwrites an earlier one.
            for (QueryRule rule : this.requestBuilder.rules) {
                parameters.put(rule.name, rule.value.toString());
            }
            int page = pagedBuilder.page;
            // page and per_page are added only when positive; a value of 0 or less leaves the key
            // out.
            if (page > 0) {
                putValue(parameters, "page", Integer.valueOf(page));
            }
            int perPage = pagedBuilder.perPage;
            if (perPage > 0) {
                putValue(parameters, "per_page", Integer.valueOf(perPage));
            }
        }
        Map<String, Object> parameters = request.getParameters();
        // filter[] is the prefix followed by the comma-joined values; prefix "X" with values [4,
        // 7] gives "X4,7".
        StringBuilder filter = new StringBuilder().append(this.filterPrefix);
        Collection<?> values = this.filterValues;
        putValue(parameters, "filter[]",
                filter.append(values != null && !values.isEmpty() ? TextUtils.join(",", this.filterValues) : null).toString());
    }

    @Override
    public void setRequestMethod(RestRequest request) {
        request.setMethod(HttpMethod.GET);
    }

    @Override
    public String getEndpoint() {
        return buildUrl("users");
    }

}
