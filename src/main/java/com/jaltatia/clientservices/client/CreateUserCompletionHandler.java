package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.user.User;

/**
 * Receives the outcome of {@link Client#createUser}.
 */
public interface CreateUserCompletionHandler {
    void onSuccess(User user);

    void onError(UserCreatedException exception);
}
