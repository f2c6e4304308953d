/*
 * Declares an empty package-private class with no declared fields or methods.
 */
package com.talromex.adapter;

class AdapterStub {}
