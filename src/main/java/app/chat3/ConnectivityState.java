/*
 * Declares an empty class with no fields or methods.
 */
package app.chat3;

public class ConnectivityState
{
}
