/*
 * Plain record holder with a numeric id, creation time, title, content, summary, status, type and
 * two free-form extra strings; the full constructor sets all nine fields at once, while the
 * no-argument one leaves them at their defaults.
 */
package com.talromex.dbbean;

public class RecordBean {

    /**
     * Boxed Long, so a record can carry null here, while createTime, status and type are
     * primitives that default to 0.
     */
    private Long id ;
    /**
     * No unit conversion happens here; whatever value setCreateTime or the constructor receives is
     * returned unchanged by getCreateTime.
     */
    private long createTime ;
    private String title;
    private String content ;
    private String summary ;
    private int status ;
    private int type ;
    /**
     * extra1 and extra2 are package-private, so classes in com.talromex.dbbean can set them
     * directly without setExtra1 or setExtra2.
     */
    String extra1;
    String extra2;
    public RecordBean() {
    }

    public RecordBean(Long id, long createTime, String title, String content, String summary, int status, int type, String extra1, String extra2) {
        this.id = id;
        this.createTime = createTime;
        this.title = title;
        this.content = content;
        this.summary = summary;
        this.status = status;
        this.type = type;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }
    public String getTitle() {
        return this.title;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getContent() {
        return this.content;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getSummary() {
        return this.summary;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return this.extra2;
    }


    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public String getExtra1() {
        return this.extra1;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }




}
