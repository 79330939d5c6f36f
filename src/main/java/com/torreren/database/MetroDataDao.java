/*
 * Reads a prebuilt SQLite file, metro.sqlite, from the app's private files directory and turns its
 * rows into entity objects. These cover lines, stations, fares, travel times, map nodes, service
 * categories and devices, exits, bus stops, guides and cell location entries. Each public method
 * opens the file read-only, runs one query, copies the rows into a new value or list, then closes
 * the cursor and the database, so calls share no connection and need no order. The path fixed in
 * the constructor is the only shared state, and nothing here creates or fills that file.
 */
package com.torreren.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torreren.entity.BusStation;
import com.torreren.entity.ExitInfo;
import com.torreren.entity.Guide;
import com.torreren.entity.LineStation;
import com.torreren.entity.LinesArr;
import com.torreren.entity.LoctionAlarm;
import com.torreren.entity.NodesArr;
import com.torreren.entity.SafetyInfo;
import com.torreren.entity.ServiceCategory;
import com.torreren.entity.ServiceEntity;
import com.torreren.entity.ServiceInfo;
import com.torreren.entity.StationLoction;
import com.torreren.entity.StationServiceTime;
import com.torreren.util2.AesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MetroDataDao {
	/**
	 * Absolute path of metro.sqlite, set once in the constructor; every query method opens its own
	 * short-lived read-only connection on it.
	 */
	private String dbPath;

	/**
	 * Only computes the path; the file is neither opened nor checked here, so a missing or
	 * unreadable database first shows up when a query method calls openDatabase.
	 */
	public MetroDataDao(Context context) {
		File filesDir = context.getFilesDir();
		File file = new File(filesDir, "metro.sqlite");
		dbPath = file.getAbsolutePath();
	}

	/**
	 * Looks up the price row for an ordered start/end pair, so (3, 7) and (7, 3) are separate
	 * lookups. Returns 0 when no row matches, which callers cannot tell apart from a stored price
	 * of 0.
	 */
	public long getTicketPrice(long orig_id, long dest_id) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// The long ids are bound as text through concatenation, e.g. 12 + "" gives "12", and
		// SQLite compares them against the id columns.
		Cursor cursor = openDatabase.query("ticket_price",
				new String[] { "price" }, "start_station_id=? and end_station_id=?",
				new String[] { orig_id + "", dest_id + "" }, null, null, null);
		long price = 0;
		// Only the first row is read; further rows for the same pair are ignored.
		if (null != cursor && cursor.getCount() > 0) {
			cursor.moveToFirst();
			price = cursor.getLong(cursor.getColumnIndex("price"));
		}
		cursor.close();
		openDatabase.close();
		return price;
	}

	/**
	 * Returns the name_cn of the station row, or "" when the id has no row.
	 */
	public String getStationName(long stationId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("station",
				new String[] { "name_cn" }, "station_id=?",
				new String[] { stationId + "" }, null, null, null);
		String stationName = "";
		if (null != cursor && cursor.getCount() > 0) {
			// Loops over every match and overwrites the result each time, so if several rows share
			// the id, the last one returned wins.
			while (cursor.moveToNext()) {
				stationName = cursor.getString(cursor.getColumnIndex("name_cn"));
			}
		}
		cursor.close();
		openDatabase.close();
		return stationName;
	}

	/**
	 * Reads every row of the line table, with no filter and no sort order. Any exception is
	 * printed and swallowed, so a failed query returns the rows collected before the failure,
	 * possibly none, instead of throwing.
	 */
	public List<LinesArr> getLines() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		Cursor cursor = null;
		List<LinesArr> lines = new ArrayList<LinesArr>();
		try {
			cursor = openDatabase.query("line", null, null, null, null, null,
					null);
			if (null != cursor && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// The column names here are mixed case ("lineId", "LineNameCn", "Color"),
					// unlike the snake_case columns of the other tables.
					long lineId = cursor.getLong(cursor.getColumnIndex("lineId"));
					String lineNameCn = cursor.getString(cursor
							.getColumnIndex("LineNameCn"));
					String shortName = cursor.getString(cursor
							.getColumnIndex("shortName"));
					String color = cursor.getString(cursor.getColumnIndex("Color"));
					// Arguments follow the LinesArr constructor order: short name, color, Chinese
					// name, then id, not the order the columns were read in.
					lines.add(new LinesArr(shortName, color, lineNameCn, lineId));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			openDatabase.close();
		}
		return lines;
	}

	/**
	 * Returns the station ids on one line from station1 to station2 inclusive, ordered in the
	 * direction of travel. Example: orders 5 and 2 give a descending sort and bounds station_order
	 * > 1 and station_order < 6. For integer orders that yields 5, 4, 3, 2, both endpoints
	 * included.
	 */
	public List<Long> getStationIdsBetween(long line_number, long station1_order,
			long station2_order) {
		String sort = "";
		// Equal orders fall into the descending branch; the range is then that single order, so
		// the sort direction has no effect.
		if (station1_order < station2_order) {
			sort += "station_order asc";
		} else {
			sort += "station_order desc";
		}
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// The -1 and +1 on the strict < and > bounds are what make both end orders inclusive;
		// dropping them would leave out the two end stations.
		Cursor cursor = openDatabase.query("line_station",
				null, "line_number=? and station_order>? and station_order<?",
				new String[] { line_number + "",
						Math.min(station1_order, station2_order) - 1 + "",
						Math.max(station1_order, station2_order) + 1 + "" }, null,
				null, sort);
		List<Long> stations = new ArrayList<Long>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				stations.add(cursor.getLong(cursor.getColumnIndex("station_id")));
			}
		}
		cursor.close();
		openDatabase.close();
		return stations;
	}

	/**
	 * Returns every category row whose category_type equals the given string, in no particular
	 * order, as id, Chinese name and image value.
	 */
	public List<ServiceCategory> getCategories(String categoryType) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("category", null,
				"category_type=?", new String[] { categoryType }, null,
				null, null);
		
		List<ServiceCategory> categories = new ArrayList<ServiceCategory>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long categoryId = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				String name_cn = cursor.getString(cursor
						.getColumnIndex("name_cn"));
				String image = cursor.getString(cursor.getColumnIndex("image"));
				categories.add(new ServiceCategory(categoryId, name_cn, image));
			}
		}
		cursor.close();
		openDatabase.close();
		return categories;
	}

	/**
	 * Returns time plus stop_time from the first row for the ordered start/end pair, e.g. time 120
	 * and stop_time 30 give 150. Returns 0 when the pair has no row.
	 */
	public long getTravelTime(long start_station_id, long end_station_id) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("travel_time", new String[] { "time",
				"stop_time" }, "start_station_id=? and end_station_id=?",
				new String[] { start_station_id + "", end_station_id + "" },
				null, null, null);
		long time = 0;
		if (null != cursor && cursor.getCount() > 0) {
			cursor.moveToFirst();
			time = cursor.getLong(cursor.getColumnIndex("time"))
					+ cursor.getLong(cursor.getColumnIndex("stop_time"));
		}
		cursor.close();
		openDatabase.close();
		return time;
	}

	/**
	 * Reads every DrawLineStationInfo row, ordered by line_order descending, into NodesArr objects
	 * carrying coordinates, names, label position, type and ids. Errors are handled as in
	 * getLines: printed, swallowed, and the partial list returned.
	 */
	public List<NodesArr> getDrawNodes() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		Cursor cursor = null;
		List<NodesArr> nodes = new ArrayList<NodesArr>();
		try {
			cursor = openDatabase.query("DrawLineStationInfo", null, null, null,
					null, null, "line_order desc");
			if (null != cursor && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					long lineId = cursor.getLong(cursor.getColumnIndex("lineId"));
					long x = cursor.getLong(cursor.getColumnIndex("x"));
					long y = cursor.getLong(cursor.getColumnIndex("y"));
					String nameCn = cursor.getString(cursor.getColumnIndex("nameCn"));
					String nameEn = cursor.getString(cursor.getColumnIndex("nameEn"));
					long nodeId = cursor.getLong(cursor.getColumnIndex("nodeId"));
					String textPosition = cursor.getString(cursor
							.getColumnIndex("textPosition"));
					String type = cursor.getString(cursor.getColumnIndex("type"));
					// Arguments follow the NodesArr constructor order, with y before x; changing
					// their order would swap the coordinates.
					nodes.add(new NodesArr(y, textPosition, x, nameCn, nameEn, type,
							nodeId, lineId));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			openDatabase.close();
		}
		return nodes;
	}

	/**
	 * Returns every station on one line, highest station_order first. The line number stored in
	 * each LineStation is the argument, not a value read from the row.
	 */
	public List<LineStation> getLineStations(long line_number) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("line_station",
				null, "line_number=?",
				new String[] { line_number + "" }, null,
				null, "station_order desc");
		List<LineStation> stations = new ArrayList<LineStation>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long station_id = cursor.getLong(cursor
						.getColumnIndex("station_id"));
				long station_order = cursor.getLong(cursor
						.getColumnIndex("station_order"));
				stations.add(new LineStation(station_order, line_number, station_id));
			}
		}
		cursor.close();
		openDatabase.close();
		return stations;
	}

	/**
	 * Returns all category rows whose type is either "service_device" or "device", as
	 * ServiceEntity objects filled through setters with id, image and Chinese name. No sort order
	 * is set, so the two types can come back interleaved.
	 */
	public List<ServiceEntity> getServiceEntities() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("category", null,
				"category_type=? or category_type=?", new String[] {
						"service_device", "device" }, null, null, null);
		List<ServiceEntity> serviceEntities = new ArrayList<ServiceEntity>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long categoryId = cursor.getInt(cursor
						.getColumnIndex("category_id"));
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				String image = cursor.getString(cursor.getColumnIndex("image"));
				ServiceEntity serviceEntity = new ServiceEntity();
				serviceEntity.setCategoryId(categoryId);
				serviceEntity.setImageUrl(image);
				serviceEntity.setNameCn(nameCn);
				serviceEntities.add(serviceEntity);
			}
		}
		cursor.close();
		openDatabase.close();
		return serviceEntities;
	}

	/**
	 * Returns one LineStation per line_station row for this station, so a station on two lines
	 * yields two entries, each with its own line number and order on that line.
	 */
	public List<LineStation> getStationLines(long stationId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("line_station",
				null, "station_id=?",
				new String[] { stationId + "" }, null,
				null, null);
		List<LineStation> stationlines = new ArrayList<LineStation>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long line_number = cursor.getLong(cursor
						.getColumnIndex("line_number"));
				long station_order = cursor.getLong(cursor
						.getColumnIndex("station_order"));
				stationlines.add(new LineStation(station_order, line_number,
						stationId));

			}
		}
		cursor.close();
		openDatabase.close();
		return stationlines;
	}

	/**
	 * Returns the device rows for one station and category as name and location pairs. The
	 * category stored in each result is the argument rather than a column read.
	 */
	public List<ServiceInfo> getServiceInfos(long stationId, long categoryId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("device", null,
				"station_id=? and category_id=?", new String[] { stationId + "",
						categoryId + "" }, null, null, null);
		// Stays null when nothing matches, so callers get null rather than an empty list and must
		// check for it.
		List<ServiceInfo> serviceInfos = null;
		if (null != cursor && cursor.getCount() > 0) {
			serviceInfos = new ArrayList<ServiceInfo>();
			while (cursor.moveToNext()) {
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				String location_cn = cursor.getString(cursor
						.getColumnIndex("location_cn"));
				serviceInfos.add(new ServiceInfo(categoryId, nameCn, location_cn));
			}
		}
		cursor.close();
		openDatabase.close();
		return serviceInfos;
	}

	/**
	 * Returns every safety_info row, unordered, as id, title, content and image.
	 */
	public List<SafetyInfo> getSafetyInfos() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		Cursor cursor = openDatabase.query("safety_info", null, null, null, null,
				null, null);
		List<SafetyInfo> safetyInfos = new ArrayList<SafetyInfo>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String image = cursor.getString(cursor.getColumnIndex("image"));
				long safety_id = cursor.getLong(cursor.getColumnIndex("safety_id"));
				safetyInfos.add(new SafetyInfo(safety_id, title, content, image));
			}
		}
		cursor.close();
		openDatabase.close();
		return safetyInfos;
	}

	/**
	 * Returns one entry per station_service_time row for the station, keyed by to_station_id.
	 * start_time and end_time are kept as the raw strings stored in the table and are not parsed
	 * here.
	 */
	public List<StationServiceTime> getStationServiceTimes(long stationId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("station_service_time", null,
				"station_id=?", new String[] { stationId + "" }, null, null,
				null);
		List<StationServiceTime> serviceTimes = new ArrayList<StationServiceTime>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				long to_station_id = cursor.getLong(cursor
						.getColumnIndex("to_station_id"));

				String start_time = cursor.getString(cursor
						.getColumnIndex("start_time"));
				String end_time = cursor.getString(cursor
						.getColumnIndex("end_time"));
				serviceTimes.add(new StationServiceTime(to_station_id, start_time,
						end_time));
			}
		}
		cursor.close();
		openDatabase.close();
		return serviceTimes;
	}

	/**
	 * Reads the "service_device" table. categoryId is matched against category_id and is also
	 * stored as the category of every result. As in getServiceInfos, null is returned when nothing
	 * matches.
	 */
	public List<ServiceInfo> getServiceDevices(long stationId,
			long categoryId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("service_device", null,
				"station_id=? and category_id=?", new String[] { stationId + "",
						categoryId + "" }, null, null, null);
		List<ServiceInfo> serviceInfos = null;
		if (null != cursor && cursor.getCount() > 0) {
			serviceInfos = new ArrayList<ServiceInfo>();
			while (cursor.moveToNext()) {
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				String location_cn = cursor.getString(cursor
						.getColumnIndex("location_cn"));
				serviceInfos.add(new ServiceInfo(categoryId, nameCn,
						location_cn));
			}
		}
		cursor.close();
		openDatabase.close();
		return serviceInfos;
	}

	/**
	 * Runs the same lookup as getStationName: the name_cn of the station row, the last one when
	 * several match, or "" when none match.
	 */
	public String getStationNameCn(long station_id) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("station",
				new String[] { "name_cn" }, "station_id=?",
				new String[] { station_id + "" }, null, null, null);
		String nameCn = "";
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
			}
		}
		cursor.close();
		openDatabase.close();
		return nameCn;
	}

	/**
	 * Reads LT_CELLID_LAC and station_name from every FourGMetroStation row. getYdCellLocations
	 * and getDxCellLocations differ only in the cell column they select.
	 */
	public List<LoctionAlarm> getCellLocations() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		String sql = "select LT_CELLID_LAC,station_name from FourGMetroStation;";
		Cursor cursor = openDatabase.rawQuery(sql, null);
		List<LoctionAlarm> loctions = new ArrayList<LoctionAlarm>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Both stored values go through AesUtil.decrypt before use, so the LoctionAlarm
				// holds the decrypted text, not the column text.
				String cellId = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("LT_CELLID_LAC")));
				String station_name = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("station_name")));
				loctions.add(new LoctionAlarm(cellId, station_name));
			}
		}
		cursor.close();
		openDatabase.close();
		return loctions;
	}

	/**
	 * Returns the peripheral_guide rows for one station and entrance pair. The station and
	 * entrance ids in each Guide are the arguments; guide id, category id and Chinese name come
	 * from the row. The entrance ids that getExits returns are the values this method filters on.
	 */
	public List<Guide> getGuides(long station_id, long entrance_id) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("peripheral_guide", null,
				"station_id=? and entrance_id=?", new String[] { station_id + "",
						entrance_id + "" }, null, null, null);
		List<Guide> guides = new ArrayList<Guide>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				long category_id = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				long guide_id = cursor.getLong(cursor.getColumnIndex("guide_id"));
				guides.add(new Guide(guide_id, station_id, entrance_id,
						category_id, nameCn));
			}
		}
		cursor.close();
		openDatabase.close();
		return guides;
	}

	/**
	 * Same as getCellLocations but reads the YD_CELLID_LAC column; both that column and
	 * station_name go through AesUtil.decrypt.
	 */
	public List<LoctionAlarm> getYdCellLocations() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		String sql = "select YD_CELLID_LAC,station_name from FourGMetroStation;";
		Cursor cursor = openDatabase.rawQuery(sql, null);
		List<LoctionAlarm> loctions = new ArrayList<LoctionAlarm>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String cellId = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("YD_CELLID_LAC")));
				String station_name = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("station_name")));
				loctions.add(new LoctionAlarm(cellId, station_name));
			}
		}
		cursor.close();
		openDatabase.close();
		return loctions;
	}

	/**
	 * Returns devices of one category across all stations, keeping only rows whose status is 1 and
	 * sorting them by station_id ascending. Unlike getServiceInfos, an empty result is an empty
	 * list, not null.
	 */
	public List<ServiceInfo> getDeviceInfos(long categoryId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// status=1 is written into the SQL text instead of being bound, so only the category id is
		// a parameter.
		Cursor cursor = openDatabase.query("device", null,
				"category_id =? and status=1", new String[] { categoryId + "" },
				null, null, "station_id asc");
		List<ServiceInfo> deviceInfos = new ArrayList<ServiceInfo>();
		if (null != cursor && cursor.getCount() > 0) {
			deviceInfos = new ArrayList<ServiceInfo>();
			while (cursor.moveToNext()) {
				long category_id = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				String name_cn = cursor.getString(cursor
						.getColumnIndex("name_cn"));
				String location_cn = cursor.getString(cursor
						.getColumnIndex("location_cn"));
				long station_id = cursor.getLong(cursor
						.getColumnIndex("station_id"));

				ServiceInfo dev = new ServiceInfo(category_id, name_cn,
						location_cn);
				// ServiceInfo's constructor takes no station, so the station id read from the row
				// is attached afterwards; this is what lets callers group the sorted results by
				// station.
				dev.setStationId(station_id);
				deviceInfos.add(dev);
			}
		}
		cursor.close();
		openDatabase.close();
		return deviceInfos;
	}

	/**
	 * Same as getCellLocations but reads the DX_CELLID_LAC column; both that column and
	 * station_name go through AesUtil.decrypt.
	 */
	public List<LoctionAlarm> getDxCellLocations() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		String sql = "select DX_CELLID_LAC,station_name from FourGMetroStation;";
		Cursor cursor = openDatabase.rawQuery(sql, null);
		List<LoctionAlarm> loctions = new ArrayList<LoctionAlarm>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String cellId = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("DX_CELLID_LAC")));
				String station_name = AesUtil.decrypt(cursor.getString(cursor
						.getColumnIndex("station_name")));
				loctions.add(new LoctionAlarm(cellId, station_name));
			}
		}
		cursor.close();
		openDatabase.close();
		return loctions;
	}

	/**
	 * Counterpart of getDeviceInfos for the service_device table, with the same status=1 filter,
	 * station_id ascending order, station id attached through setStationId and an empty list when
	 * nothing matches.
	 */
	public List<ServiceInfo> getServiceDeviceInfos(long category_id) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("service_device", null,
				"category_id =? and status=1",
				new String[] { category_id + "" }, null,
				null, "station_id asc");
		List<ServiceInfo> deviceInfos = new ArrayList<ServiceInfo>();
		if (null != cursor && cursor.getCount() > 0) {
			deviceInfos = new ArrayList<ServiceInfo>();
			while (cursor.moveToNext()) {
				long categoryId = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				String name_cn = cursor.getString(cursor
						.getColumnIndex("name_cn"));
				String location_cn = cursor.getString(cursor
						.getColumnIndex("location_cn"));
				long station_id = cursor.getLong(cursor
						.getColumnIndex("station_id"));

				ServiceInfo dev = new ServiceInfo(categoryId, name_cn,
						location_cn);
				dev.setStationId(station_id);
				deviceInfos.add(dev);
			}
		}
		cursor.close();
		openDatabase.close();
		return deviceInfos;
	}

	/**
	 * Reads every station row and keeps only its baidu_latitude and baidu_longitude, as doubles,
	 * together with its station_id.
	 */
	public List<StationLoction> getStationLocations() {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		// 查询数据库所有的数据
		String sql = "select * from station;";
		Cursor cursor = openDatabase.rawQuery(sql, null);
		List<StationLoction> loctions = new ArrayList<StationLoction>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				double latitude = cursor.getDouble(cursor
						.getColumnIndex("baidu_latitude"));
				double longitude = cursor.getDouble(cursor
						.getColumnIndex("baidu_longitude"));
				long station_id = cursor.getLong(cursor
						.getColumnIndex("station_id"));
				// Arguments follow the StationLoction constructor order: latitude, longitude, then
				// station id.
				loctions.add(new StationLoction(latitude, longitude, station_id));
			}
		}
		cursor.close();
		openDatabase.close();
		return loctions;
	}

	/**
	 * Returns the entrance rows of one station as ExitInfo objects. Each carries the entrance_id
	 * that getBusStops and getGuides take as their filter.
	 */
	public List<ExitInfo> getExits(long stationId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("entrance",
				null, "station_id=?",
				new String[] { stationId + "" }, null, null, null);

		List<ExitInfo> exits = new ArrayList<ExitInfo>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				String letter = cursor.getString(cursor.getColumnIndex("letter"));
				String number = cursor.getString(cursor.getColumnIndex("number"));
				long entranceId = cursor.getLong(cursor
						.getColumnIndex("entrance_id"));
				// Arguments follow the ExitInfo constructor order: letter, entrance id, Chinese
				// name, number. letter and number are both kept as strings.
				ExitInfo exit = new ExitInfo(letter, entranceId, nameCn, number);
				exits.add(exit);
			}
		}
		cursor.close();
		openDatabase.close();
		return exits;
	}

	/**
	 * Returns the bus_stop rows attached to one entrance. The entrance id in each BusStation is
	 * the argument, and bus_line is kept as the single string stored in the row.
	 */
	public List<BusStation> getBusStops(long entranceId) {
		SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = openDatabase.query("bus_stop",
				null, "entrance_id=?",
				new String[] { entranceId + "" }, null, null, null);
		List<BusStation> busStops = new ArrayList<BusStation>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String nameCn = cursor.getString(cursor.getColumnIndex("name_cn"));
				String busLine = cursor.getString(cursor
						.getColumnIndex("bus_line"));
				long bus_stop_id = cursor.getLong(cursor
						.getColumnIndex("bus_stop_id"));
				BusStation busStop = new BusStation(bus_stop_id, entranceId, nameCn,
						busLine);
				busStops.add(busStop);
			}
		}
		cursor.close();
		openDatabase.close();
		return busStops;
	}
}
