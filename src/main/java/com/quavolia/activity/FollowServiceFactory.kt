/*
 * Supplier that builds a new FollowService on every call.
 */
package com.quavolia.activity

import app.follow2.FollowService

object FollowServiceFactory : () -> FollowService {
    override fun invoke(): FollowService = FollowService()
}
