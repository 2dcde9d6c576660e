/*
 * Declares HomeActivity as a bare class with no supertype or members.
 */
package com.quavolia.home

class HomeActivity
