/*
 * Runnable whose only work is rebuilding the picker's minute column via updateMinuteList.
 */
package com.talromex.view;

class AllPickerUpdateTask implements Runnable {
    AllPickerUpdateTask(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void run() {
        this.picker.updateMinuteList();
    }

    final CustomDateALLPicker picker;
}
