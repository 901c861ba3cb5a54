/*
 * Holds one record of 23 properties, eight int and fifteen String, each exposed through a getter
 * and setter that store and return the field as is. No summing, range check or type conversion
 * happens in this class.
 */
package com.galtevel.android_edu_parents.activity.domain;

public class Score {
     private String idcode;
     private String admissionticket;
     private String zbjh;
     private String jcdj;
     private String dl;
     private String lsdj;
     /**
      * The int fields hx, sx, yw, wy, tyf, wl, tjf and zf default to 0. An instance whose int was
      * never set therefore cannot be told apart from one set to 0.
      */
     private int hx;
     /**
      * schoolcode and schoolcensus are separate fields, and neither is derived from the other.
      */
     private String schoolcode;
     /**
      * sw is a String while sx beside it is an int, so no value held in sw is ever converted to a
      * number here.
      */
     private String sw;
     private int sx;
     private int yw;
     private String rcdj;
     private int wy;
     private int tyf;
     private String xxjs;
     private String schoolcensus;
     private int wl;
     private int tjf;
     /**
      * zf is stored on its own: setting sx or any other int leaves it unchanged. A caller that
      * changes one part must also set zf if the two are meant to agree.
      */
     private int zf; //总分
     private String lhsy; //理化生与
     private String swsy;
	 /**
	  * updatetime is plain text and is not parsed.
	  */
	 private String updatetime;
	 private String zzdj;
     public int getZf() {
		return zf;
	}
	/**
	 * Any int is accepted here, including negative values.
	 */
	public void setZf(int zf) {
		this.zf = zf;
	}
	public String getSwsy() {
		return swsy;
	}
	public void setSwsy(String swsy) {
		this.swsy = swsy;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getZzdj() {
		return zzdj;
	}
	public void setZzdj(String zzdj) {
		this.zzdj = zzdj;
	}
	public int getWl() {
		return wl;
	}
	public void setWl(int wl) {
		this.wl = wl;
	}
	public int getTjf() {
		return tjf;
	}
	public void setTjf(int tjf) {
		this.tjf = tjf;
	}
	public String getLhsy() {
		return lhsy;
	}
	public void setLhsy(String lhsy) {
		this.lhsy = lhsy;
	}
	public String getSchoolcensus() {
		return schoolcensus;
	}
	public void setSchoolcensus(String schoolcensus) {
		this.schoolcensus = schoolcensus;
	}
	public String getXxjs() {
		return xxjs;
	}
	public void setXxjs(String xxjs) {
		this.xxjs = xxjs;
	}
	public int getTyf() {
		return tyf;
	}
	public void setTyf(int tyf) {
		this.tyf = tyf;
	}
	public int getWy() {
		return wy;
	}
	public void setWy(int wy) {
		this.wy = wy;
	}
	public String getRcdj() {
		return rcdj;
	}
	public void setRcdj(String rcdj) {
		this.rcdj = rcdj;
	}
	public int getYw() {
		return yw;
	}
	public void setYw(int yw) {
		this.yw = yw;
	}
	public String getIdcode() {
		return idcode;
	}
	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}
	public String getAdmissionticket() {
		return admissionticket;
	}
	public void setAdmissionticket(String admissionticket) {
		this.admissionticket = admissionticket;
	}
	public String getZbjh() {
		return zbjh;
	}
	public void setZbjh(String zbjh) {
		this.zbjh = zbjh;
	}
	public String getJcdj() {
		return jcdj;
	}
	public void setJcdj(String jcdj) {
		this.jcdj = jcdj;
	}
	public String getDl() {
		return dl;
	}
	public void setDl(String dl) {
		this.dl = dl;
	}
	public String getLsdj() {
		return lsdj;
	}
	public void setLsdj(String lsdj) {
		this.lsdj = lsdj;
	}
	public int getHx() {
		return hx;
	}
	public void setHx(int hx) {
		this.hx = hx;
	}
	public String getSchoolcode() {
		return schoolcode;
	}
	public void setSchoolcode(String schoolcode) {
		this.schoolcode = schoolcode;
	}
	public String getSw() {
		return sw;
	}
	public void setSw(String sw) {
		this.sw = sw;
	}
	public int getSx() {
		return sx;
	}
	public void setSx(int sx) {
		this.sx = sx;
	}
}
