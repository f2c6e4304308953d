/*
 * Immutable holder of a single boolean, exposed through the read-only enabled property.
 */
package app.event

class Flag(val enabled: Boolean)
