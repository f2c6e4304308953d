// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the base of the chart's parts, which can each be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
