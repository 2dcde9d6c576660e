/*
 * Reports when a user id starts or stops typing within a chat of type T.
 */
package app.chat.listener;

import app.chat3.ChatApi;

public interface TypingCallback<T extends ChatApi>  {

    void processUserIsTyping(T chat, Integer userId);

    void processUserStopTyping(T chat, Integer userId);
}
