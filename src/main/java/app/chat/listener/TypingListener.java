/*
 * Reports, by dialog id, when a user starts or stops typing.
 */
package app.chat.listener;

public interface TypingListener {

    void processUserIsTyping(String dialogId, Integer userId);

    void processUserStopTyping(String dialogId, Integer userId);

}
