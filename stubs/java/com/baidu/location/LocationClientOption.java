// Stands in for the Baidu location SDK's LocationClientOption: the coordinate type asked for.
package com.baidu.location;

public class LocationClientOption {
	private String coorType = "gcj02";

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public String getCoorType() {
		return coorType;
	}
}
