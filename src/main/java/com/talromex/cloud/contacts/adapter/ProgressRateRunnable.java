package com.talromex.cloud.contacts.adapter;

class ProgressRateRunnable implements Runnable {

    final ProgressCallback parent;
    final int rate;

    ProgressRateRunnable(ProgressCallback parent, int rate) {
        this.parent = parent;
        this.rate = rate;
    }

    @Override
    public void run() {
        parent.progressBar.setProgress(rate);
        parent.countView.setText(rate + "%");
    }
}
