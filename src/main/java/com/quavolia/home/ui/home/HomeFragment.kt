/*
 * Declares HomeFragment as a bare class with no supertype or members.
 */
package com.quavolia.home.ui.home

class HomeFragment
