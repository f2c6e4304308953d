package com.jaltatia.clientservices.credentials;

/**
 * Supplies the credentials a server asks for.
 */
public interface CredentialProvider {
    void onAuthenticationChallenge(Challenge challenge, CredentialCompletionHandler completionHandler);

    void onCredentialAccepted(Challenge challenge);

    void onAuthenticationChallengeCancelled(Challenge challenge);
}
