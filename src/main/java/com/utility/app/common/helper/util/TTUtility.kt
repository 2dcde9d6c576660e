/*
 * Checks that a purchase's signed data matches its signature under an RSA public key. It also
 * reads the saved user key that purchases are matched against.
 */
package com.utility.app.common.helper.util

import android.util.Base64
import app.common.PrefsHelper
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Purchase checks of the Buy screen.
 */
object TTUtility {
    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the Base64
     * X.509 RSA public key. Empty data or signature is invalid; a key that can't be read throws.
     */
    @Throws(IOException::class)
    fun verifyValidSignature(base64PublicKey: String, signedData: String?, signature: String?): Boolean {
        // After this check the compiler treats both values as non-null for the rest of the method.
        if (signedData.isNullOrEmpty() || signature.isNullOrEmpty()) return false
        val publicKey = try {
            KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
        } catch (e: InvalidKeySpecException) {
            // A malformed key is reported as an IOException, unlike a bad signature, which only
            // returns false.
            throw IOException("Invalid key specification: $e")
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid key encoding: $e")
        }
        return try {
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(publicKey)
            // toByteArray encodes as UTF-8, so the signature must cover the UTF-8 bytes of
            // signedData.
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: InvalidKeyException) {
            false
        } catch (e: SignatureException) {
            false
        }
    }

    /**
     * The user's TikTok uniqueId, which TTPurchase.unique_id is matched against.
     */
    fun getUserKey(): String = PrefsHelper.myPref.getString("user_id", "") ?: ""
}
