// Stand-in for Firebase Dynamic Links' ShortDynamicLink (firebase-dynamic-links is not served).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Has only getShortLink, while Firebase's also has getPreviewLink and getWarnings.
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
