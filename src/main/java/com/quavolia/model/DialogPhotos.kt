/*
 * Holds an opponent id and photo; both have defaults, so no-argument construction works.
 */
package com.quavolia.model

class DialogPhotos(
        val opponentId: Int = 0,
        val opponentPhoto: String = ""
)
