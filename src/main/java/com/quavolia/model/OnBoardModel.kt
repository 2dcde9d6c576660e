package com.quavolia.model

import androidx.fragment.app.Fragment

/**
 * Pairs a page fragment with its message and colour.
 */
data class OnBoardModel(
    val fragment: Fragment,
    val message: String,
    val color: Int
)
