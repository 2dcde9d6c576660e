// Stand-in for Firebase Instance ID's InstanceIdResult (firebase-iid stands in here): the token of this device.
package com.google.firebase.iid;

/**
 * Has no getId, unlike Firebase's InstanceIdResult.
 */
public interface InstanceIdResult {
    String getToken();
}
