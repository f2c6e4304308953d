package com.jaltatia.clientservices.network.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * Fills in the default port of a URI's scheme when the URI names none.
 */
public final class DefaultPortResolver {
    private DefaultPortResolver() {
    }

    public static URI resolve(URI uri) throws URISyntaxException {
        if (uri.getPort() != -1 || uri.getScheme() == null) {
            return uri;
        }
        int port;
        String scheme = uri.getScheme().toLowerCase(Locale.US);
        if (scheme.equals("ws") || scheme.equals("http")) {
            port = 80;
        } else if (scheme.equals("wss") || scheme.equals("https")) {
            port = 443;
        } else {
            return uri;
        }
        return new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), port, uri.getPath(), uri.getQuery(),
                uri.getFragment());
    }
}
