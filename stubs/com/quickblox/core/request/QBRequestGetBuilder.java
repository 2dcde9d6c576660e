// Stand-in for the QuickBlox SDK's QBRequestGetBuilder (the SDK is not served): limit, skip and
// sort field of a dialog or message list request.
package com.quickblox.core.request;

public class QBRequestGetBuilder {
    private Integer limit;
    private int skip;
    private String sortField;
    private boolean sortDesc;

    public QBRequestGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBRequestGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public QBRequestGetBuilder sortAsc(String field) {
        sortField = field;
        sortDesc = false;
        return this;
    }

    public QBRequestGetBuilder sortDesc(String field) {
        sortField = field;
        sortDesc = true;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public int getSkip() {
        return skip;
    }

    public String getSortField() {
        return sortField;
    }

    public boolean isSortDesc() {
        return sortDesc;
    }
}
