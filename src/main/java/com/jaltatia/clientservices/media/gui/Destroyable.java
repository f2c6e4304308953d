package com.jaltatia.clientservices.media.gui;

/**
 * An object that holds resources until it is destroyed.
 */
public interface Destroyable {
    void destroy();
}
