package com.talromex.cloud.contacts.adapter;

class EmptyTotalRunnable implements Runnable {

    final ProgressCallback parent;

    EmptyTotalRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.progressBar.setProgress(0);
        parent.countView.setText("0%");
    }
}
