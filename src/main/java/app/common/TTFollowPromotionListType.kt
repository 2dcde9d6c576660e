/*
 * Gson type token that lets JSON arrays deserialize into an ArrayList of TTFollowPromotionModel.
 */
package app.common

import com.google.gson.reflect.TypeToken
import com.quavolia.model.TTFollowPromotionModel

class TTFollowPromotionListType : TypeToken<ArrayList<TTFollowPromotionModel>>() {
}
