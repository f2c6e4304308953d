/*
 * Row with public, directly writable fields. One constructor fills a name and up to three numbers,
 * and the other fills only letter.
 */
package com.talromex.bean;

public class PhoneContact {

    public String userName;
    public String phoneNumber;
    public String letter;
    public String phoneNumberTwo;
    public String phoneNumberThree;
    public boolean Checked;


    public PhoneContact(String userName, String phoneNumber, String phoneNumberTwo, String phoneNumberThree) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.phoneNumberTwo = phoneNumberTwo;
        this.phoneNumberThree = phoneNumberThree;
    }

    /**
     * Leaves the name and all numbers null, so readers can tell these rows apart from contact rows
     * by those nulls. Checked starts false either way.
     */
    public PhoneContact(String letter) {

        this.letter = letter;
    }
}
