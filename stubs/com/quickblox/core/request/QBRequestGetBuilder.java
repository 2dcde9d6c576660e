// Stand-in for the QuickBlox SDK's QBRequestGetBuilder (the SDK is not served): limit, skip and
// descending sort field of a dialog or message list request.
package com.quickblox.core.request;

/**
 * Lacks QuickBlox's field filters such as eq, gt and in, and sortAsc.
 */
public class QBRequestGetBuilder {
    private Integer limit;
    private int skip;
    private String sortDescField;

    public QBRequestGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBRequestGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public QBRequestGetBuilder sortDesc(String field) {
        sortDescField = field;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public int getSkip() {
        return skip;
    }

    public String getSortDescField() {
        return sortDescField;
    }
}
