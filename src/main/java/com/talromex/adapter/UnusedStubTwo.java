/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talromex.adapter;

class UnusedStubTwo {}
