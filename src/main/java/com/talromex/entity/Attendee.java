/*
 * Holds one conference participant's details (name, phone, ids, talk status, hand-up and type
 * codes, image path) as a mutable bean that Java serialization can write out. Values arrive
 * through the setters or the two-argument constructor and are read back through the getters.
 * getOppAttendeeTalkStatus is the only member that derives a value rather than returning a field.
 * BaseResponse carries a list of these in attendees.
 */
package com.talromex.entity;

import java.io.Serializable;

public class Attendee implements Serializable{

    private String conferenceUserId;
    private String attendeeName;
    private String attendeePhone;
    private int attendeeTalkStatus;
    private String status;
    private String userId;
    private int handUp;
    private int userType;
    private String imgPath;
    /**
     * Leaves every field at its default: null for the strings and 0 for attendeeTalkStatus, handUp
     * and userType.
     */
    public  Attendee(){
    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public String getAttendeePhone() {
        return attendeePhone;
    }

    public int getAttendeeTalkStatus() {
        return attendeeTalkStatus;
    }

    public String getConferenceUserId() {
        return conferenceUserId;
    }

    public int getHandUp() {
        return handUp;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Flips the talk status between two values. A stored 1 yields 0, and any other value (0, which
     * is the default, or 2, for instance) yields 1, so the result is always 0 or 1.
     */
    public int getOppAttendeeTalkStatus() {
		if (attendeeTalkStatus == 1) {
			return 0;
		}
		return 1;
	}

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAttendeeName(String attendeeName) {
        this.attendeeName = attendeeName;
    }

    public void setAttendeePhone(String attendeePhone) {
        this.attendeePhone = attendeePhone;
    }

    public void setAttendeeTalkStatus(int attendeeTalkStatus) {
        this.attendeeTalkStatus = attendeeTalkStatus;
    }

    public void setConferenceUserId(String conferenceUserId) {
        this.conferenceUserId = conferenceUserId;
    }

    public void setHandUp(int handUp) {
        this.handUp = handUp;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setOppAttendeeTalkStatus(){

    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Sets only name and phone; the ids, status, image path and the three int codes stay at null
     * or 0 until their setters run.
     */
    public Attendee(String attendeeName, String attendeePhone){
    	this.attendeeName=attendeeName;
        this.attendeePhone=attendeePhone;
    }
}
