/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.ServiceConnection, which no package registry serves.
 * The connection a transport sends through; the PPM transport uses its own HTTP client instead.
 */
package org.ksoap2.transport;

public interface ServiceConnection {
}
