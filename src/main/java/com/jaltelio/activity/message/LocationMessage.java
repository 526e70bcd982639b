/*
 * Location message with an address, a place name, and a latitude and longitude, reported with type
 * code 262.
 */
package com.jaltelio.activity.message;

public class LocationMessage extends BaseMessage {  //位置消息
	
	private String address;//地址
	/**
	 * Latitude and longitude are kept as strings, so they must be parsed before any numeric use.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	private String placeName;//地点名称
	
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
	public String getPlaceName() {
		return placeName;
	}
	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}
	
	@Override
	public int getType() {
		return 262;
	}






	
}
