// Stand-in for the QuickBlox SDK's Performer (the SDK is not served): a request of the in-process
// store, run now or on the main looper.
package com.quickblox.core.server;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public interface Performer<T> {
    void performAsync(QBEntityCallback<? super T> callback);

    T perform() throws QBResponseException;
}
