package com.jaltatia.clientservices.credentials;

/**
 * Handler used to provide credentials for authentication. Once invoked this handler will pass along
 * credentials to the waiting credential provider.
 */
public interface CredentialCompletionHandler {
    /**
     * Invoke this method with the credential information to resume a credential request. A null value for
     * credential means that none was provided.
     *
     * @param credentials
     *            The credentials to use for communication.
     */
    void onCredentialProvided(UserCredential credentials);
}
