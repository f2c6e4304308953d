// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the chart's description text; the app only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
