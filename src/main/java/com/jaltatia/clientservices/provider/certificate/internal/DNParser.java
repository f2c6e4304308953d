package com.jaltatia.clientservices.provider.certificate.internal;

import javax.security.auth.x500.X500Principal;

/**
 * Reads the attributes of a distinguished name (RFC 2253 form, as X500Principal gives it).
 */
public class DNParser {
    private final String mName;

    public DNParser(X500Principal principal) {
        mName = principal.getName(X500Principal.RFC2253);
    }

    /**
     * @return the value of the first attribute of that type (e.g. "CN"), unescaped, or "" when there is none
     */
    public String find(String attributeType) {
        int i = 0;
        int length = mName.length();
        while (i < length) {
            int equals = mName.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            String type = mName.substring(i, equals).trim();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            int j = equals + 1;
            for (; j < length; j++) {
                char c = mName.charAt(j);
                if (c == '\\' && j + 1 < length) {
                    char next = mName.charAt(j + 1);
                    if (isHex(next) && j + 2 < length && isHex(mName.charAt(j + 2))) {
                        value.append((char) Integer.parseInt(mName.substring(j + 1, j + 3), 16));
                        j += 2;
                    } else {
                        value.append(next);
                        j++;
                    }
                } else if (c == '"') {
                    quoted = !quoted;
                } else if ((c == ',' || c == '+' || c == ';') && !quoted) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString().trim();
            }
            i = j + 1;
        }
        return "";
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
