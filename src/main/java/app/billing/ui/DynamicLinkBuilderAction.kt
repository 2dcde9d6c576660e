package app.billing.ui

import com.google.firebase.dynamiclinks.DynamicLink

internal class DynamicLinkBuilderAction(private val dynamicLink: DynamicLink) : (DynamicLink.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.Builder) {
        // The built link, with its domain prefix and query parameters, becomes the long link
        builder.setLongLink(dynamicLink.uri)
    }
}
