/*
 * Holds a card record made of two parts, user details and card details, and lets Android move it
 * between components as a Parcelable. Each nested bean writes its own fields in writeToParcel and
 * reads them back in a Parcel constructor, so the whole tree is flattened depth first: CardBoxInfo
 * writes userInfo, then cardInfo, and each of these writes its own lists of field beans. A Parcel
 * keeps no field names, only a stream of values. For every class here the read order must
 * therefore match the write order exactly, or later fields get the wrong values.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardBoxInfo implements Parcelable {

    /**
     * Either part may be null. writeParcelable records a null and readParcelable gives null back
     * for it.
     */
    private UserInfoBean userInfo;
    private CardInfoBean cardInfo;

    /**
     * Reads userInfo before cardInfo, the same order writeToParcel writes them. The class loaders
     * let readParcelable resolve the nested class names stored in the stream.
     */
    protected CardBoxInfo(Parcel in) {
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        cardInfo = in.readParcelable(CardInfoBean.class.getClassLoader());
    }


    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCardInfo(CardInfoBean cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes each part together with its class name, so the reader can find that class's CREATOR.
     * The flags are passed down unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(cardInfo, flags);
    }

    @Override
    public int describeContents() {
        // Zero reports that no special objects such as file descriptors are inside.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR through reflection when it
     * rebuilds the object from a Parcel, so the field name and its static modifier must stay.
     */
    public static final Creator<CardBoxInfo> CREATOR = new CardBoxInfoCreator();

    /**
     * User section: a name, an int order and a list of name/value fields. It is written as a
     * string, an int and a typed list, in that order.
     */
    public static class UserInfoBean implements Parcelable {

        private String name;
        private int order;
        private List<FieldsBean> fields;

        /**
         * Reads name, order and fields in the same sequence writeToParcel writes them. Moving any
         * line in either method shifts every value after it.
         */
        protected UserInfoBean(Parcel in) {
            name = in.readString();
            order = in.readInt();
            // createTypedArrayList builds each element through FieldsBean.CREATOR. A list written
            // as null comes back as null, not as an empty list.
            fields = in.createTypedArrayList(FieldsBean.CREATOR);
        }


        public List<FieldsBean> getFields() {
            return fields;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(order);
            // writeTypedList writes the element count before the elements, and it marks a null
            // list so the reader returns null.
            dest.writeTypedList(fields);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in CardInfoBean-style readers and by Android's reflection
         * lookup, so its name must stay CREATOR.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new UserInfoBeanCreator();

        /**
         * One labelled entry of the user section, a name paired with a value. Both are written as
         * strings and either may be null.
         */
        public static class FieldsBean implements Parcelable {

            private String name;
            private String value;

            /**
             * Reads name first and value second, mirroring writeToParcel.
             */
            protected FieldsBean(Parcel in) {
                name = in.readString();
                value = in.readString();
            }



            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<FieldsBean> CREATOR = new UserInfoFieldsBeanCreator();
        }

    }

    /**
     * Card details: 27 fields of booleans, ints, strings, a nested UserBean and three lists.
     * writeToParcel and the Parcel constructor go through them in the same fixed order.
     */
    public static class CardInfoBean implements Parcelable {

        private boolean hasOpenInternationalEdition;
        private String addTime;
        private int pv;
        private String cardOrigin;
        private String shareImage;
        private int likeCount;
        private String remark;
        private int contactCount;
        private String vtag;
        private String id;
        private String thumbnailUrl;
        private String thumbnail;
        private String avatarUrl;
        private String fromUserId;
        private String mobile;
        private String avatar;
        private String userId;
        private int showState;
        private String companyId;
        private String domain;
        private String name;
        private boolean leaveFlag;
        private boolean customer;
        private UserBean user;
        /**
         * Element types are not declared. These lists are written with writeList, so each element
         * must be a type that Parcel.writeValue supports, or writing fails at runtime.
         */
        private List<?> notRequiredAddrs;
        private List<?> notRequiredTels;
        private List<GroupsBean> groups;

        /**
         * Mirrors writeToParcel line for line. A new field must be added at the same position in
         * both methods.
         */
        protected CardInfoBean(Parcel in) {
            // Booleans travel as one byte. Writing gives 1 or 0, and reading treats any non-zero
            // byte as true.
            hasOpenInternationalEdition = in.readByte() != 0;
            addTime = in.readString();
            pv = in.readInt();
            cardOrigin = in.readString();
            shareImage = in.readString();
            likeCount = in.readInt();
            remark = in.readString();
            contactCount = in.readInt();
            vtag = in.readString();
            id = in.readString();
            thumbnailUrl = in.readString();
            thumbnail = in.readString();
            avatarUrl = in.readString();
            fromUserId = in.readString();
            mobile = in.readString();
            avatar = in.readString();
            userId = in.readString();
            showState = in.readInt();
            companyId = in.readString();
            domain = in.readString();
            name = in.readString();
            leaveFlag = in.readByte() != 0;
            customer = in.readByte() != 0;
            // user may come back null if null was written.
            user = in.readParcelable(UserBean.class.getClassLoader());
            // readArrayList uses this class loader to resolve any Parcelable elements stored in
            // the list. A null list written earlier is read back as null.
            notRequiredAddrs = in.readArrayList(CardInfoBean.class.getClassLoader());
            notRequiredTels = in.readArrayList(CardInfoBean.class.getClassLoader());
            // The groups list is read last, matching its last place in writeToParcel.
            groups = in.createTypedArrayList(GroupsBean.CREATOR);
        }


        public String getAddTime() {
            return addTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCardOrigin() {
            return cardOrigin;
        }

        public String getCompanyId() {
            return companyId;
        }

        public int getContactCount() {
            return contactCount;
        }

        public String getDomain() {
            return domain;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public String getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public List<?> getNotRequiredAddrs() {
            return notRequiredAddrs;
        }

        public List<?> getNotRequiredTels() {
            return notRequiredTels;
        }

        public int getPv() {
            return pv;
        }

        public String getRemark() {
            return remark;
        }

        public String getShareImage() {
            return shareImage;
        }

        public int getShowState() {
            return showState;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }


        public UserBean getUser() {
            return user;
        }

        public String getUserId() {
            return userId;
        }

        public String getVtag() {
            return vtag;
        }

        public boolean isCustomer() {
            return customer;
        }

        public boolean isHasOpenInternationalEdition() {
            return hasOpenInternationalEdition;
        }

        public boolean isLeaveFlag() {
            return leaveFlag;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCardOrigin(String cardOrigin) {
            this.cardOrigin = cardOrigin;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setContactCount(int contactCount) {
            this.contactCount = contactCount;
        }

        public void setCustomer(boolean customer) {
            this.customer = customer;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public void setHasOpenInternationalEdition(boolean hasOpenInternationalEdition) {
            this.hasOpenInternationalEdition = hasOpenInternationalEdition;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaveFlag(boolean leaveFlag) {
            this.leaveFlag = leaveFlag;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotRequiredAddrs(List<?> notRequiredAddrs) {
            this.notRequiredAddrs = notRequiredAddrs;
        }

        public void setNotRequiredTels(List<?> notRequiredTels) {
            this.notRequiredTels = notRequiredTels;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVtag(String vtag) {
            this.vtag = vtag;
        }

        /**
         * The write order here fixes the stream layout that the Parcel constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Encodes true as 1 and false as 0. The reader's != 0 check turns it back into a
            // boolean.
            dest.writeByte((byte) (hasOpenInternationalEdition ? 1 : 0));
            dest.writeString(addTime);
            dest.writeInt(pv);
            dest.writeString(cardOrigin);
            dest.writeString(shareImage);
            dest.writeInt(likeCount);
            dest.writeString(remark);
            dest.writeInt(contactCount);
            dest.writeString(vtag);
            dest.writeString(id);
            dest.writeString(thumbnailUrl);
            dest.writeString(thumbnail);
            dest.writeString(avatarUrl);
            dest.writeString(fromUserId);
            dest.writeString(mobile);
            dest.writeString(avatar);
            dest.writeString(userId);
            dest.writeInt(showState);
            dest.writeString(companyId);
            dest.writeString(domain);
            dest.writeString(name);
            dest.writeByte((byte) (leaveFlag ? 1 : 0));
            dest.writeByte((byte) (customer ? 1 : 0));
            // Stores the class name with the content, which lets readParcelable rebuild the
            // UserBean.
            dest.writeParcelable(user, flags);
            dest.writeList(notRequiredAddrs);
            dest.writeList(notRequiredTels);
            dest.writeTypedList(groups);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor is reached through this CREATOR. Its name must stay for the
         * reflection lookup.
         */
        public static final Creator<CardInfoBean> CREATOR = new CardInfoBeanCreator();

        /**
         * Holds one boolean, written and read as a single byte.
         */
        public static class UserBean implements Parcelable {

            private boolean autoExchange;

            protected UserBean(Parcel in) {
                autoExchange = in.readByte() != 0;
            }


            public boolean isAutoExchange() {
                return autoExchange;
            }

            public void setAutoExchange(boolean autoExchange) {
                this.autoExchange = autoExchange;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (autoExchange ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UserBean> CREATOR = new UserBeanCreator();
        }

        /**
         * A named group of the card with a company id, an int order and a list of typed fields. It
         * is written as two strings, an int and a typed list.
         */
        public static class GroupsBean implements Parcelable {

            private String companyId;
            private String name;
            private int order;
            private List<FieldsBeanX> fields;

            /**
             * Reads companyId, name, order, then fields, the same sequence as writeToParcel.
             */
            protected GroupsBean(Parcel in) {
                companyId = in.readString();
                name = in.readString();
                order = in.readInt();
                // Each field is rebuilt through FieldsBeanX.CREATOR. A null list stays null.
                fields = in.createTypedArrayList(FieldsBeanX.CREATOR);
            }


            public String getCompanyId() {
                return companyId;
            }

            public List<FieldsBeanX> getFields() {
                return fields;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setFields(List<FieldsBeanX> fields) {
                this.fields = fields;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(companyId);
                dest.writeString(name);
                dest.writeInt(order);
                dest.writeTypedList(fields);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reached by createTypedArrayList in CardInfoBean's constructor when groups are read.
             */
            public static final Creator<GroupsBean> CREATOR = new GroupsBeanCreator();

            /**
             * One field inside a group, holding a name, a type and a value, all strings.
             */
            public static class FieldsBeanX implements Parcelable {

                private String name;
                private String type;
                private String value;

                /**
                 * Reads the three strings in the order name, type, value, matching writeToParcel.
                 */
                protected FieldsBeanX(Parcel in) {
                    name = in.readString();
                    type = in.readString();
                    value = in.readString();
                }


                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(type);
                    dest.writeString(value);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<FieldsBeanX> CREATOR = new FieldsBeanXCreator();
            }
        }
    }
}
