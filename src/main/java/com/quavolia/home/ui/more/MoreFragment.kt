/*
 * Declares MoreFragment as a bare class with no supertype or members.
 */
package com.quavolia.home.ui.more

class MoreFragment
