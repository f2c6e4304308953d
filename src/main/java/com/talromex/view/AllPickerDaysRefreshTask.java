/*
 * Runnable whose only work is rebuilding the picker's day column via updateDayList.
 */
package com.talromex.view;

class AllPickerDaysRefreshTask implements Runnable {
    AllPickerDaysRefreshTask(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void run() {
        this.picker.updateDayList();
    }

    final CustomDateALLPicker picker;
}
