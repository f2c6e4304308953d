/*
 * Holds one equipment asset record as flat strings: identity and network address, purchase,
 * warranty and scrap dates, ownership and lending details, supplier and maker, usage notes, and
 * create and update audit data. Every field is a public String, including dates, counts and yes/no
 * flags. No parsing, format check or type conversion happens here; callers convert values when
 * they need them. Each field can be read or written directly or through its getter and setter
 * pair, and both routes touch the same storage with no side effects.
 */
package com.talromex.entity;

import java.io.Serializable;

public class EquipmentInfo implements Serializable{

	/**
	 * Accessor names are built from these upper-case field names unchanged, so renaming a field
	 * means renaming its getter and setter too if bean-style lookup is to keep matching.
	 */
	public String NAME;//设备名称
	public String IP;//IP地址
	/**
	 * ID carries no description; it is stored and returned as given, like every other field.
	 */
	public String ID;
	public String CODE;//设备编号
	public String SEQ_NUM;//流水号
	public String CATEGORY;//设备类别
	/**
	 * Dates such as this one are kept as text, so comparing two of them compares strings, not
	 * times, unless the caller parses them first.
	 */
	public String BUY_TIME;//购置日期
	/**
	 * Numeric values like the port count are text too; an empty or non-numeric string is accepted
	 * as is.
	 */
	public String PORT_NUM;//端口数量
	public String CHECK_CUCLE;//设备巡检周期
	public String PEPAIR_END_TIME;//包修结束日期
	public String SCRAP_TIMG;//报废时间
	public String OWNER_DEPT_ID;//所属部门Id
	public String NET_LEVEL;//入网级别
	public String STATUS;//状态
	/**
	 * Yes/no values such as this one and IS_STANDBY are strings as well, so the spellings they use
	 * are set by whatever code writes them.
	 */
	public String NEED_MAINTEN;//是否需要包修
	public String MAINTEN_LEVEL;//包修级别
	/**
	 * The borrow department and the borrow user each have an id field and a name field that are
	 * set separately; nothing keeps a name in step with its id.
	 */
	public String BORROW_DEPT_ID;//借用部门Id
	public String BORROW_DEPT_NAME;//借用部门名称
	public String BORROW_USER;//借用人
	public String BORROW_USER_NAME;//借用人名称
	public String BORROW_USER_PHONE;//借用人联系电话
	public String BORROW_TIME;//借用时间
	public String ADDRESS;//安放地点
	/**
	 * Supplier and maker are likewise independent id and name pairs.
	 */
	public String SUPPLIER_ID;//供应商Id
	public String SUPPLIER_NAME;//供应商名称
	public String MAKER_ID;//生产商Id
	public String MAKER_NAME;//生产商名称
	public String MODEL_NUM;//型号
	public String MADE_TIME;//生产日期
	public String SOURCE;//采购来源
	public String IS_STANDBY;//是否备用
	public String PURPOSE;//用途
	/**
	 * The affected-user count is a string, so it must be parsed before any arithmetic or summing.
	 */
	public String AMT;//影响用户数
	public String ENABLE_TIME;//启用时间
	public String BAK_UP;//备注
	public String CONFIG_DESC;//配置描述
	/**
	 * The create and update fields record who made and last changed the record. This class never
	 * fills them, so they stay null unless set.
	 */
	public String CREATE_USER_NAME;//创建用户名称
	public String CREATE_DEPT_NAME;//创建部门名称
	public String CREATE_DEPT_ID;//创建部门Id
	public String CREATE_USET;//创建用户Id
	public String CREATE_TIME;//创建时间
	public String UPDATE_USER;//修改用户Id
	public String UPDATE_DEPT_ID;//修改部门Id
	public String UODATE_TIME;//修改时间
	public String getNAME() {
		return NAME;
	}
	public String getIP() {
		return IP;
	}
	public String getID() {
		return ID;
	}
	public String getCODE() {
		return CODE;
	}
	public String getSEQ_NUM() {
		return SEQ_NUM;
	}
	public String getCATEGORY() {
		return CATEGORY;
	}
	public String getBUY_TIME() {
		return BUY_TIME;
	}
	public String getPORT_NUM() {
		return PORT_NUM;
	}
	public String getCHECK_CUCLE() {
		return CHECK_CUCLE;
	}
	public String getPEPAIR_END_TIME() {
		return PEPAIR_END_TIME;
	}
	public String getSCRAP_TIMG() {
		return SCRAP_TIMG;
	}
	public String getOWNER_DEPT_ID() {
		return OWNER_DEPT_ID;
	}
	public String getNET_LEVEL() {
		return NET_LEVEL;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public String getNEED_MAINTEN() {
		return NEED_MAINTEN;
	}
	public String getMAINTEN_LEVEL() {
		return MAINTEN_LEVEL;
	}
	public String getBORROW_DEPT_ID() {
		return BORROW_DEPT_ID;
	}
	public String getBORROW_USER() {
		return BORROW_USER;
	}
	public String getBORROW_USER_NAME() {
		return BORROW_USER_NAME;
	}
	public String getBORROW_USER_PHONE() {
		return BORROW_USER_PHONE;
	}
	public String getBORROW_TIME() {
		return BORROW_TIME;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public String getSUPPLIER_ID() {
		return SUPPLIER_ID;
	}
	public String getMAKER_ID() {
		return MAKER_ID;
	}
	public String getMODEL_NUM() {
		return MODEL_NUM;
	}
	public String getMADE_TIME() {
		return MADE_TIME;
	}
	public String getSOURCE() {
		return SOURCE;
	}
	public String getIS_STANDBY() {
		return IS_STANDBY;
	}
	public String getPURPOSE() {
		return PURPOSE;
	}
	public String getAMT() {
		return AMT;
	}
	public String getENABLE_TIME() {
		return ENABLE_TIME;
	}
	public String getBAK_UP() {
		return BAK_UP;
	}
	public String getCONFIG_DESC() {
		return CONFIG_DESC;
	}
	public String getCREATE_USER_NAME() {
		return CREATE_USER_NAME;
	}
	public String getCREATE_DEPT_NAME() {
		return CREATE_DEPT_NAME;
	}
	public String getCREATE_DEPT_ID() {
		return CREATE_DEPT_ID;
	}
	public String getCREATE_USET() {
		return CREATE_USET;
	}
	public String getCREATE_TIME() {
		return CREATE_TIME;
	}
	public String getUPDATE_USER() {
		return UPDATE_USER;
	}
	public String getUPDATE_DEPT_ID() {
		return UPDATE_DEPT_ID;
	}
	public String getUODATE_TIME() {
		return UODATE_TIME;
	}
	/**
	 * Setter parameters start with a lower-case letter, so the bare upper-case name on the left
	 * refers to the field and the assignment needs no this prefix.
	 */
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setSEQ_NUM(String sEQ_NUM) {
		SEQ_NUM = sEQ_NUM;
	}
	public void setCATEGORY(String cATEGORY) {
		CATEGORY = cATEGORY;
	}
	public void setBUY_TIME(String bUY_TIME) {
		BUY_TIME = bUY_TIME;
	}
	public void setPORT_NUM(String pORT_NUM) {
		PORT_NUM = pORT_NUM;
	}
	public void setCHECK_CUCLE(String cHECK_CUCLE) {
		CHECK_CUCLE = cHECK_CUCLE;
	}
	public void setPEPAIR_END_TIME(String pEPAIR_END_TIME) {
		PEPAIR_END_TIME = pEPAIR_END_TIME;
	}
	public void setSCRAP_TIMG(String sCRAP_TIMG) {
		SCRAP_TIMG = sCRAP_TIMG;
	}
	public void setOWNER_DEPT_ID(String oWNER_DEPT_ID) {
		OWNER_DEPT_ID = oWNER_DEPT_ID;
	}
	public void setNET_LEVEL(String nET_LEVEL) {
		NET_LEVEL = nET_LEVEL;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public void setNEED_MAINTEN(String nEED_MAINTEN) {
		NEED_MAINTEN = nEED_MAINTEN;
	}
	public void setMAINTEN_LEVEL(String mAINTEN_LEVEL) {
		MAINTEN_LEVEL = mAINTEN_LEVEL;
	}
	public void setBORROW_DEPT_ID(String bORROW_DEPT_ID) {
		BORROW_DEPT_ID = bORROW_DEPT_ID;
	}
	public void setBORROW_USER(String bORROW_USER) {
		BORROW_USER = bORROW_USER;
	}
	public void setBORROW_USER_NAME(String bORROW_USER_NAME) {
		BORROW_USER_NAME = bORROW_USER_NAME;
	}
	public void setBORROW_USER_PHONE(String bORROW_USER_PHONE) {
		BORROW_USER_PHONE = bORROW_USER_PHONE;
	}
	public void setBORROW_TIME(String bORROW_TIME) {
		BORROW_TIME = bORROW_TIME;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public void setSUPPLIER_ID(String sUPPLIER_ID) {
		SUPPLIER_ID = sUPPLIER_ID;
	}
	public void setMAKER_ID(String mAKER_ID) {
		MAKER_ID = mAKER_ID;
	}
	public void setMODEL_NUM(String mODEL_NUM) {
		MODEL_NUM = mODEL_NUM;
	}
	public void setMADE_TIME(String mADE_TIME) {
		MADE_TIME = mADE_TIME;
	}
	public void setSOURCE(String sOURCE) {
		SOURCE = sOURCE;
	}
	public void setIS_STANDBY(String iS_STANDBY) {
		IS_STANDBY = iS_STANDBY;
	}
	public void setPURPOSE(String pURPOSE) {
		PURPOSE = pURPOSE;
	}
	public void setAMT(String aMT) {
		AMT = aMT;
	}
	public void setENABLE_TIME(String eNABLE_TIME) {
		ENABLE_TIME = eNABLE_TIME;
	}
	public void setBAK_UP(String bAK_UP) {
		BAK_UP = bAK_UP;
	}
	public void setCONFIG_DESC(String cONFIG_DESC) {
		CONFIG_DESC = cONFIG_DESC;
	}
	public void setCREATE_USER_NAME(String cREATE_USER_NAME) {
		CREATE_USER_NAME = cREATE_USER_NAME;
	}
	public void setCREATE_DEPT_NAME(String cREATE_DEPT_NAME) {
		CREATE_DEPT_NAME = cREATE_DEPT_NAME;
	}
	public void setCREATE_DEPT_ID(String cREATE_DEPT_ID) {
		CREATE_DEPT_ID = cREATE_DEPT_ID;
	}
	public void setCREATE_USET(String cREATE_USET) {
		CREATE_USET = cREATE_USET;
	}
	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}
	public void setUPDATE_USER(String uPDATE_USER) {
		UPDATE_USER = uPDATE_USER;
	}
	public void setUPDATE_DEPT_ID(String uPDATE_DEPT_ID) {
		UPDATE_DEPT_ID = uPDATE_DEPT_ID;
	}
	public void setUODATE_TIME(String uODATE_TIME) {
		UODATE_TIME = uODATE_TIME;
	}
	/**
	 * Accessors for the three name fields that pair with the borrow department, supplier and maker
	 * ids come last; they behave like all the others.
	 */
	public String getBORROW_DEPT_NAME() {
		return BORROW_DEPT_NAME;
	}
	public String getSUPPLIER_NAME() {
		return SUPPLIER_NAME;
	}
	public String getMAKER_NAME() {
		return MAKER_NAME;
	}
	public void setBORROW_DEPT_NAME(String bORROW_DEPT_NAME) {
		BORROW_DEPT_NAME = bORROW_DEPT_NAME;
	}
	public void setSUPPLIER_NAME(String sUPPLIER_NAME) {
		SUPPLIER_NAME = sUPPLIER_NAME;
	}
	public void setMAKER_NAME(String mAKER_NAME) {
		MAKER_NAME = mAKER_NAME;
	}
	
}
