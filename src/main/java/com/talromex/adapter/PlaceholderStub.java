/*
 * Holds no state or behavior; its only member is an empty constructor.
 */
package com.talromex.adapter;

class PlaceholderStub {
    PlaceholderStub() {
    }
}
