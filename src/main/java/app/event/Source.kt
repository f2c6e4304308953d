/*
 * Immutable holder of a single string, exposed through the read-only from property.
 */
package app.event

class Source(val from: String)
