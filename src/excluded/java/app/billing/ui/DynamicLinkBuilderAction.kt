package app.billing.ui

import android.net.Uri
import b.g.e.j.a
import b.g.e.j.d.e_2

internal class DynamicLinkBuilderAction(private val dynamicLink: a) : (a.a_2) -> Unit {
    override fun invoke(builder: a.a_2) {
        val linkParams = dynamicLink.a
        e_2.a(linkParams)
        var uri = linkParams.getParcelable<Uri>("dynamicLink")
        // No stored link: assemble it from the domain prefix and query parameters
        if (uri == null) {
            val uriBuilder = Uri.Builder()
            // Only scheme, authority and path are taken from the prefix; any query on it is
            // dropped.
            val prefix = Uri.parse(linkParams.getString("domainUriPrefix"))
            uriBuilder.scheme(prefix.scheme)
            uriBuilder.authority(prefix.authority)
            uriBuilder.path(prefix.path)
            // The "parameters" bundle must exist or this throws; null values are skipped and
            // others are added as toString().
            val params = linkParams.getBundle("parameters")!!
            for (key in params.keySet()) {
                val value = params.get(key)
                if (value != null) {
                    uriBuilder.appendQueryParameter(key, value.toString())
                }
            }
            uri = uriBuilder.build()
        }
        // Stored under "dynamicLink" whether it was read back or rebuilt above.
        builder.b_4.putParcelable("dynamicLink", uri)
    }
}
