package com.talromex.view;

public interface ContactItemListener {
    public void onScrollFinished();
    public void onValueSelected(String content);
}
