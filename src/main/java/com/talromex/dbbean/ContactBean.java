/*
 * Plain holder for one contact's details: the full constructor fills all nine fields in one call,
 * while the no-argument constructor leaves object fields null and level at 0 until setters run. No
 * getter or setter validates or copies its value.
 */
package com.talromex.dbbean;

public class ContactBean {
    /**
     * Boxed Long, so it can be null, for example on a ContactBean built with the no-argument
     * constructor before setId is called.
     */
    private Long id;
    private String name;
    private String department;
    /**
     * Primitive int, so an unset level reads as 0 rather than null; setLevel accepts any int
     * value.
     */
    private int level;
    private String email;
    private String phone;
    private String address;
    private String remark;
    private String avatarUrl;

    public ContactBean(Long id, String name, String department, int level, String email, String phone, String address, String remark, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.department = department;
        this.level = level;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Leaves every field at its default; callers fill it through the setters.
     */
    public ContactBean() {

    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getDepartment() {
        return this.department;
    }

    public int getLevel() {
        return this.level;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
