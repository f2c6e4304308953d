package jni.sip;

/**
 * Holds at most one native id. s_InvalidID means none is held.
 */
public class JniObj {
	protected int mObjID = JniLib.s_InvalidID;

	public int getObjID() {
		return mObjID;
	}
	
	public boolean isValid() {
		return mObjID != JniLib.s_InvalidID;
	}
	
	public int detach() {              ///give it's id to others , it will no longer effect
		int r = mObjID;
		mObjID = JniLib.s_InvalidID;
		return r;
	}
}
