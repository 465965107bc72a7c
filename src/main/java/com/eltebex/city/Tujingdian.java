/*
 * Holds one address search result: a name and address for display, plus latitude and longitude
 * kept as strings. Anyone who needs the coordinates as numbers must parse them and handle null or
 * malformed text.
 */
package com.eltebex.city;

/**
 * One place from the address search: name, address and coordinates as decimal strings. A field
 * never set stays null.
 */
public class Tujingdian {
	//名称
	private String name;
	//地址
	private String address;
	private String latitude;
	private String longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
