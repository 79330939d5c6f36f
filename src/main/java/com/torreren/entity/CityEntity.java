package com.torreren.entity;

import java.util.List;

/**
 * 团购城市列表接口返回的数据(Gson)
 */
public class CityEntity {
	/**
	 * Gson fills fields by JSON key name, so city_id and city_name must keep these exact names.
	 */
	private String msg;

	private int errno;

	private List<Cities> cities;

	public String getMsg() {
		return msg;
	}

	public List<Cities> getCities() {
		return cities;
	}

	public static class Cities {
		private long city_id;

		private String city_name;

		public long getCity_id() {
			return city_id;
		}

		public String getCity_name() {
			return city_name;
		}
	}

}
