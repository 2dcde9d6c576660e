/*
 * Declares BuyFragment as a bare class with no supertype or members.
 */
package com.quavolia.home.ui.buy

class BuyFragment
