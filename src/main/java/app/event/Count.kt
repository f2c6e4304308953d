/*
 * Immutable holder of a single integer value, which defaults to 1 when omitted.
 */
package app.event

class Count(val value: Int = 1)
