/*
 * Gives Gson the full generic type ArrayList<DialogPhotos>, which erasure would otherwise lose.
 */
package app.chat

import com.google.gson.reflect.TypeToken
import com.quavolia.model.DialogPhotos

class DialogPhotosListToken : TypeToken<ArrayList<DialogPhotos>>()
