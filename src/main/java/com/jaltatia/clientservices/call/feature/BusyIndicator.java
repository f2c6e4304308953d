/*
 * Immutable value describing one busy indicator: a destination extension and its short form,
 * whether that destination is busy, and the button location it is shown on. The constructor sets
 * all four fields once. equals, hashCode and toString give it value semantics, so indicators can
 * be compared, kept in hash-based collections or logged.
 */
package com.jaltatia.clientservices.call.feature;

public class BusyIndicator {
    private final String  mDestinationExtension;
    private final String  mDestinationShortForm;
    private final boolean mIsBusy;
    private final int     mButtonLocation;

    public BusyIndicator(String destExtension,
                         String destShortForm,
                         boolean isBusy,
                         int buttonLocation) {
        mDestinationExtension = destExtension;
        mDestinationShortForm = destShortForm;
        mIsBusy               = isBusy;
        mButtonLocation       = buttonLocation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class rather than instanceof, so a subclass instance never equals a
        // BusyIndicator, even when its fields match.
        if (BusyIndicator.class != obj.getClass()) {
            return false;
        }
        // All four fields must match, and the two strings are compared by content rather than by
        // reference.
        BusyIndicator other = (BusyIndicator) obj;
        if (!other.mDestinationExtension.equals(mDestinationExtension)) {
            return false;
        }
        if (!other.mDestinationShortForm.equals(mDestinationShortForm)) {
            return false;
        }
        if (other.mIsBusy != mIsBusy) {
            return false;
        }
        if (other.mButtonLocation != mButtonLocation) {
            return false;
        }
        return true;
    }

    public int getButtonLocation() {
        return mButtonLocation;
    }

    public String getDestinationExtension() {
        return mDestinationExtension;
    }

    public String getDestinationShortForm() {
        return mDestinationShortForm;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the same fields that equals compares, so equal
        // indicators hash alike. A null string adds 0, and the busy flag adds 1231 when true or
        // 1237 when false.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDestinationExtension == null) ? 0 : mDestinationExtension.hashCode());
        result = prime * result + ((mDestinationShortForm == null) ? 0 : mDestinationShortForm.hashCode());
        result = prime * result + (mIsBusy ? 1231 : 1237);
        result = prime * result + (int) (mButtonLocation ^ (mButtonLocation >>> 32));
        return result;
    }

    public boolean isBusy() {
        return mIsBusy;
    }

    @Override
    public String toString() {
        return "BusyIndicator{" +
               "mDestinationExtension=" + mDestinationExtension +
               ", mDestinationShortForm=" + mDestinationShortForm +
               ", mIsBusy=" + mIsBusy +
               ", mButtonLocation=" + mButtonLocation +
               "}";
    }
}
