package com.quavolia.activity

import com.quavolia.activity.login.LoginRepository

object RepositoryFactory : () -> LoginRepository {
    override fun invoke(): LoginRepository = LoginRepository()
}
