package com.jaltatia.clientservices.collaboration;

/**
 * Collaboration (web conferencing) of a user.
 */
public interface CollaborationService {
}
