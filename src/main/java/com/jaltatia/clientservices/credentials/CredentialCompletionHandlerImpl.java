/*
 * Hands a credential, or the lack of one, to native code: onCredentialProvided picks one of two
 * native entry points depending on whether the argument is null.
 */
package com.jaltatia.clientservices.credentials;

public class CredentialCompletionHandlerImpl implements CredentialCompletionHandler {
    /*
     * Used by native code. Hold the storage for the native method.
     */
    @SuppressWarnings("unused")
    private long mNativeStorage = 0;

    @Override
    public void onCredentialProvided(final UserCredential credentials) {
        if (credentials == null) {
            this.nativeOnNullCredentialProvided();
        }
        else {
            // UserCredential's shorter constructors fill domain and HA1 with empty strings, not
            // null.
            this.nativeOnCredentialProvided(credentials.getUsername(), credentials.getPassword(),
                    credentials.getDomain(), credentials.getHA1String());
        }
    }

    private native void nativeOnCredentialProvided(String username, String password, String domain, String ha1);

    private native void nativeOnNullCredentialProvided();

}
