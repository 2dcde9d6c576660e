/*
 * Builds a QuickBlox user from a looked-up profile when invoked, using the profile id as login and
 * an MD5 hex of that id as password, then passes both to the owner's activity.
 */
package app.follow2

import com.quickblox.users.model.QBUser
import com.quavolia.model.UserInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class LoginRequest(private val owner: UserInfoCallback, private val userInfo: UserInfo) :
    Function0<Unit> {
    override fun invoke() {
        val user = QBUser()
        user.login = userInfo.user?.id
        // The password is null when the id is null or empty, and an empty string if MD5 is
        // unavailable.
        user.password = when {
            !userInfo.user?.id.isNullOrEmpty() -> {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    messageDigest.update(userInfo.user?.id!!.toByteArray())
                    val messageDigestMD5 = messageDigest.digest()
                    val stringBuffer = StringBuffer()
                    for (byte in messageDigestMD5) {
                        // Each byte is masked to 0–255 and written without zero padding, so byte
                        // 0x05 adds "5" and 0xAB adds "ab".
                        stringBuffer.append(Integer.toHexString(byte.toInt() and 0xFF))
                    }
                    stringBuffer.toString()
                } catch (exception: NoSuchAlgorithmException) {
                    exception.printStackTrace()
                    ""
                }
            }
            else -> null
        }
        owner.activity.onRegisterSuccess(userInfo, user)
    }
}
