// Stand-in for the QuickBlox SDK's QBChatException (the SDK is not served).
package com.quickblox.chat.exception;

public class QBChatException extends Exception {
}
