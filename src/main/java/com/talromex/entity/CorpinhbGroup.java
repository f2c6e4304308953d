/*
 * Represents one group of contacts: its identifiers, a stored member count, a photo int, a checked
 * flag and the list of its Corpinhb users. totalCorpinhb is set separately and is never computed
 * from userList.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;

public class CorpinhbGroup implements Serializable {
	public String entId;
	public String groupCode;
	public String groupId;
	public String groupLevel;
	public String groupName;
	public String supergroupid;
	private int totalCorpinhb;

	private boolean checked;
	private int photo;

	public List<Corpinhb> userList;

	public String getEntId() {
		return entId;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupLevel() {
		return groupLevel;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getPhoto() {
		return photo;
	}

	public String getSupergroupid() {
		return supergroupid;
	}

	public int getTotalCorpinhb() {
		return totalCorpinhb;
	}

	public List<Corpinhb> getUserList() {
		return userList;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Recomputes checked from the members. It returns true at the first checked user, and sets
	 * false if no user is checked or the list is empty. For users checked [false, true, false],
	 * the loop stops at the second entry. userList must be set first, because iterating a null
	 * list throws NullPointerException.
	 */
	public void setCheckedByUserList() {
		for (Corpinhb user : this.userList) {
			if (user.isChecked()) {
				this.checked = true;
				return;
			}
		}
		this.checked = false;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public void setSupergroupid(String supergroupid) {
		this.supergroupid = supergroupid;
	}

	public void setTotalCorpinhb(int totalCorpinhb) {
		this.totalCorpinhb = totalCorpinhb;
	}

	public void setUserList(List<Corpinhb> userList) {
		this.userList = userList;
	}

}
