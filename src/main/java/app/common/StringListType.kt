/*
 * Gson type token that keeps the ArrayList of String element type despite erasure.
 */
package app.common

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<ArrayList<String>>() {
}
