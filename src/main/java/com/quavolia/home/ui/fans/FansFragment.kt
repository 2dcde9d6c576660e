/*
 * Declares FansFragment as a bare class with no supertype or members.
 */
package com.quavolia.home.ui.fans

class FansFragment
