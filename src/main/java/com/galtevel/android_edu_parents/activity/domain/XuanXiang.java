/*
 * Holds six String properties of one record. Each getter returns its field and each setter
 * replaces it, with null as the starting value.
 */
package com.galtevel.android_edu_parents.activity.domain;

/**
 * 调查问卷下的信息
 */
public class XuanXiang {
 private String idcode;
 private String scontent;
 /**
  * isqita and isshow are kept as text rather than booleans, and no boolean conversion is done
  * here.
  */
 private String isqita;
 private String sheader;
 private String isshow;
 /**
  * zhengce is set independently of the other fields.
  */
 private String zhengce;
 
 public String getZhengce() {
	return zhengce;
}
public void setZhengce(String zhengce) {
	this.zhengce = zhengce;
}
public String getIsshow() {
	return isshow;
}
public void setIsshow(String isshow) {
	this.isshow = isshow;
}
public String getIdcode() {
	return idcode;
}
public void setIdcode(String idcode) {
	this.idcode = idcode;
}
public String getScontent() {
	return scontent;
}
public void setScontent(String scontent) {
	this.scontent = scontent;
}
public String getIsqita() {
	return isqita;
}
public void setIsqita(String isqita) {
	this.isqita = isqita;
}
public String getSheader() {
	return sheader;
}
public void setSheader(String sheader) {
	this.sheader = sheader;
}
 
 
}
