package com.jaltatia.clientservices.common;

/**
 * A read-only, ordered set of objects kept up to date by the service that owns it.
 */
public interface DataSet<T> extends Iterable<T> {
}
