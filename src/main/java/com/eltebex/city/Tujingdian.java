package com.eltebex.city;

/**
 * One place from the address search: name, address and coordinates as decimal strings. A field
 * never set stays null.
 */
public class Tujingdian {
	//名称
	private String location_1;
	//地址
	private String location_2;
	private String latitude;
	private String longitude;

	public String getLocation_1() {
		return location_1;
	}

	public void setLocation_1(String location_1) {
		this.location_1 = location_1;
	}

	public String getLocation_2() {
		return location_2;
	}

	public void setLocation_2(String location_2) {
		this.location_2 = location_2;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
