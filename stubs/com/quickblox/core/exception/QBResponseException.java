// Stand-in for the QuickBlox SDK's QBResponseException (the SDK is not served): an error answer of
// the in-process QuickBlox store, its message made of the error texts.
package com.quickblox.core.exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QBResponseException extends Exception {
    private final List<String> errors;

    public QBResponseException(String error) {
        this(Collections.singletonList(error));
    }

    public QBResponseException(List<String> errors) {
        super(String.join(", ", errors));
        this.errors = new ArrayList<>(errors);
    }

    public List<String> getErrors() {
        return errors;
    }
}
