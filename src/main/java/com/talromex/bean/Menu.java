/*
 * Serializable holder for a list of Key entries and a text string. Java serialization of an
 * instance works only if the list object and every Key in it are serializable too.
 */
package com.talromex.bean;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable{
    List<Key> keyList;
    String ttsContent;

    public List<Key> getKeyList() {
        return keyList;
    }

    public String getTtsContent() {
        return ttsContent;
    }

    public void setKeyList(List<Key> keyList) {
        this.keyList = keyList;
    }

    public void setTtsContent(String ttsContent) {
        this.ttsContent = ttsContent;
    }
}
