package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.user.User;

/**
 * Receives the life-cycle events of a {@link Client}.
 */
public interface ClientListener {
    void onClientShutdown(Client client);

    void onClientUserCreated(Client client, User user);

    void onClientUserRemoved(Client client, User user);
}
