/*
 * Holds an exception and, when run, throws it wrapped in an unchecked RuntimeException on
 * whichever thread runs it.
 */
package com.squareup.picasso;

class ExceptionRethrower implements Runnable {

    final Picasso.CleanupThread cleanupThread;
    final Exception exception;

    ExceptionRethrower(Picasso.CleanupThread cleanupThread, Exception exception) {
        this.cleanupThread = cleanupThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        throw new RuntimeException(exception);
    }
}
