/*
 * Holds six properties, five String and one int, through plain getter and setter pairs with no
 * checks.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 学生成长
 */
public class XingZongObj {
   private String weizhiname;
   private String mjcode;
   private String shebeicode;
   /**
    * addressaddtime is text, and no parsing happens here.
    */
   private String addressaddtime;
   /**
    * weizhitype defaults to 0 when unset, so an unset value reads the same as a stored 0.
    */
   private int weizhitype;
   /**
    * gstatus is free text, and no allowed values are enforced.
    */
   private String gstatus;
        
 public String getGstatus() {
	return gstatus;
}
public void setGstatus(String gstatus) {
	this.gstatus = gstatus;
}
public int getWeizhitype() {
	return weizhitype;
}
public void setWeizhitype(int weizhitype) {
	this.weizhitype = weizhitype;
}
public String getAddressaddtime() {
	return addressaddtime;
}
public void setAddressaddtime(String addressaddtime) {
	this.addressaddtime = addressaddtime;
}
 public String getMjcode() {
	return mjcode;
}
public void setMjcode(String mjcode) {
	this.mjcode = mjcode;
}
public String getWeizhiname() {
	return weizhiname;
}
public void setWeizhiname(String weizhiname) {
	this.weizhiname = weizhiname;
}
public String getShebeicode() {
	return shebeicode;
}
public void setShebeicode(String shebeicode) {
	this.shebeicode = shebeicode;
}
   
}
