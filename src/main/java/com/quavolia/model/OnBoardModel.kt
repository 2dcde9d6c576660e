package com.quavolia.model

import androidx.fragment.app.Fragment

/**
 * Pairs a page fragment with its message and colour; the property keeps the spelling fargment.
 */
data class OnBoardModel(
    val fargment: Fragment,
    val message: String,
    val color: Int
)
