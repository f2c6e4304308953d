/*
 * Class with no state, so instances are told apart only by their type.
 */
package app.event

class Empty
