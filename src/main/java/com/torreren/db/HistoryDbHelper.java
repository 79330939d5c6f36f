/*
 * Opens history.db at schema version 1 and creates three tables on first open. Search entries hold
 * map coordinates and a node id. History and collect routes both hold start and end ids and names,
 * an order type and a case number; history adds a date and collect adds a user-given name.
 */
package com.torreren.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录、历史路线和收藏路线的数据库(history.db)
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

	public HistoryDbHelper(Context context) {
		super(context, "history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table search (s_id integer primary key autoincrement, s_name text, s_mapx integer, s_mapy integer, s_nodeid integer);");
		db.execSQL("create table history (h_id integer primary key autoincrement, h_start_name text, h_end_name text, h_start_id integer, h_end_id integer, h_order_type integer, h_case_num integer, h_date text);");
		db.execSQL("create table collect (c_id integer primary key autoincrement, c_start_name text, c_end_name text, c_name text, c_start_id integer, c_end_id integer, c_order_type integer, c_case_num integer);");
	}

	/**
	 * Left empty, so raising the version in the constructor would leave the existing tables
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
