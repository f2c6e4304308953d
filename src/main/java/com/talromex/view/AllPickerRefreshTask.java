/*
 * Runnable whose only work is rebuilding the picker's hour column via updateHourList.
 */
package com.talromex.view;

class AllPickerRefreshTask implements Runnable {
    AllPickerRefreshTask(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void run() {
        this.picker.updateHourList();
    }

    final CustomDateALLPicker picker;
}
