package com.quavolia.activity

import app.follow2.FollowService

object RepositoryFactory : () -> FollowService {
    override fun invoke(): FollowService = FollowService()
}
