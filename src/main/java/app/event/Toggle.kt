/*
 * Immutable holder of a single boolean, exposed through the read-only flag property.
 */
package app.event

class Toggle(val flag: Boolean)
