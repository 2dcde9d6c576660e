/*
 * Lets code pass work around as an object that implements one method.
 */
package app.chat2

/**
 * Unit of work run through execute(); takes no arguments and returns nothing.
 */
interface Task {
    fun execute()
}
