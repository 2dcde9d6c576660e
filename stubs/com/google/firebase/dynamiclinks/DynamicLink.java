// Stand-in for Firebase Dynamic Links' DynamicLink (not served): the long link is the domain prefix with the deep
// link and the Android package as parameters; the short link is the long link's domain with a hash of the long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class AndroidParameters {
        private final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private Uri longLink;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon();
            if (link != null) {
                uri.appendQueryParameter("link", link.toString());
            }
            if (androidParameters != null) {
                uri.appendQueryParameter("apn", androidParameters.packageName);
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null && domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("No long link and no domain prefix"));
            }
            Uri longUri = longLink != null ? longLink : buildDynamicLink().getUri();
            try {
                // The suffix is made locally from the first 6 bytes of the long link's SHA-256, as
                // 8 URL-safe characters, so one long link always gives the same short link, while
                // Firebase asks its server for the short link.
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(longUri.toString().getBytes(StandardCharsets.UTF_8));
                String suffix = Base64.encodeToString(Arrays.copyOf(hash, 6), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                String path = longUri.getPath() != null ? longUri.getPath().replaceAll("/+$", "") : "";
                Uri shortLink = longUri.buildUpon().clearQuery().path(path + "/" + suffix).build();
                return Tasks.forResult(() -> shortLink);
            } catch (NoSuchAlgorithmException e) {
                return Tasks.forException(e);
            }
        }
    }
}
