// Stand-in for the QuickBlox SDK's LogLevel (the SDK is not served).
package com.quickblox.core;

public enum LogLevel {
    NOTHING, DEBUG
}
