// Stand-in for the QuickBlox SDK's QBResponseException (the SDK is not served): an error answer of
// the in-process QuickBlox store, its message the error text.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {
    /**
     * Carries only the message, without QuickBlox's error list and HTTP status.
     */
    public QBResponseException(String error) {
        super(error);
    }
}
