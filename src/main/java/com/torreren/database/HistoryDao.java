/*
 * Reads and writes three SQLite tables through HistoryDbHelper: favorites in collect, history
 * entries in history, and station searches in search. Each method gets its own database from the
 * helper, runs one query, insert, update or delete, and closes it before returning normally, so no
 * connection is held between calls. Reads rebuild Collect, History or NodesArr objects by looking
 * up each column by name, and the list reads return rows by descending id. Lookups that match
 * nothing return a marker instead: -100, null, or a NodesArr with its default fields.
 */
package com.torreren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torreren.db.HistoryDbHelper;
import com.torreren.entity.Collect;
import com.torreren.entity.History;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryDao {
    private HistoryDbHelper helper;

    public HistoryDao(Context context) {
        helper = new HistoryDbHelper(context);
    }

    /**
     * 清空收藏表
     */
    public void clearCollects() {
        SQLiteDatabase database = helper.getWritableDatabase();
        // A null where clause deletes every row of the table.
        database.delete("collect", null, null);
        database.close();
    }

    /**
     * 删除某个收藏信息
     *
     * @param c_id 收藏id
     */
    public void deleteCollect(int c_id) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // The id is turned into a string to fill the ? placeholder; if no row has this c_id
        // nothing is deleted.
        database.delete("collect", "c_id=?", new String[]{c_id + ""});
        database.close();
    }

    /**
     * 插入一条收藏信息
     *
     * @param collect 收藏信息
     */
    public void insertCollect(Collect collect) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // c_name is not written here; updateCollect is the method in this class that sets it.
        values.put("c_start_name", collect.getStartPlace());
        values.put("c_end_name", collect.getEndPlace());
        values.put("c_start_id", collect.getStartId());
        values.put("c_end_id", collect.getEndId());
        values.put("c_order_type", collect.getOrderType());
        values.put("c_case_num", collect.getCaseNum());
        // The new row id returned by insert is discarded, so the caller does not learn the c_id of
        // the row just added.
        database.insert("collect", null, values);
        database.close();
    }

    /**
     * 插入一条历史信息
     *
     * @param history 历史信息
     */
    public void insertHistory(History history) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("h_start_name", history.getHistoryStartName());
        values.put("h_end_name", history.getHistoryEndName());
        values.put("h_start_id", history.getHistoryStartId());
        values.put("h_end_id", history.getHistoryEndId());
        values.put("h_order_type", history.getOrderType());
        values.put("h_case_num", history.getCaseNum());
        // The locale's date text has PM and AM replaced by the Chinese markers padded with two
        // spaces on each side; a format without AM or PM is stored unchanged.
        String date = new Date().toLocaleString();
        date = date.replace("PM", "  下午  ");
        date = date.replace("AM", "  上午  ");
        // The date is kept as text, which is why getHistories orders by h_id rather than by
        // h_date.
        values.put("h_date", date);
        database.insert("history", null, values);
        database.close();
    }

    /**
     * 插入一条站点搜索信息
     *
     * @param node 站点
     */
    public void insertSearchNode(NodesArr node) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("s_name", node.getNameCn());
        values.put("s_mapx", node.getX());
        values.put("s_mapy", node.getY());
        values.put("s_nodeid", node.getNodeId());
        database.insert("search", null, values);
        database.close();
    }

    /**
     * 获取所有收藏信息
     */
    public List<Collect> getCollects() {
        List<Collect> collects = new ArrayList<Collect>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // Highest c_id comes first; an empty table yields an empty list.
        Cursor cursor = database.rawQuery("select * from collect order by c_id desc;", null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String startName = cursor.getString(cursor.getColumnIndex("c_start_name"));
                String endName = cursor.getString(cursor.getColumnIndex("c_end_name"));
                String name = cursor.getString(cursor.getColumnIndex("c_name"));
                int startId = cursor.getInt(cursor.getColumnIndex("c_start_id"));
                int endId = cursor.getInt(cursor.getColumnIndex("c_end_id"));
                int cid = cursor.getInt(cursor.getColumnIndex("c_id"));
                int ordertype = cursor.getInt(cursor.getColumnIndex("c_order_type"));
                int caseNum = cursor.getInt(cursor.getColumnIndex("c_case_num"));
                Collect collect = new Collect(cid, startId, endId, startName, endName, name, ordertype, caseNum);
                collects.add(collect);
            }
        }
        cursor.close();
        database.close();
        return collects;
    }

    /**
     * 根据起终点获取某一条历史纪录的id
     *
     * @param startId 起点id
     * @param endId   终点id
     * @return 历史纪录id，找不到时为-100
     */
    public int findHistoryId(long startId, long endId) {
        // -100 is returned when no history row has this start and end id.
        int result = -100;
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select h_id from history where h_start_id=? and h_end_id=?;", new String[]{startId + "", endId + ""});
        if (cursor != null && cursor.getCount() > 0) {
            // Each matching row overwrites result, and the query has no ORDER BY, so with several
            // matches the last row the cursor yields wins.
            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("h_id"));
            }
        }
        cursor.close();
        database.close();
        return result;
    }

    /**
     * 根据起、终点获取某一条收藏纪录
     *
     * @param startName 起点名字
     * @param endName   终点名字
     * @return 收藏纪录，找不到时为null
     */
    public Collect findCollect(String startName, String endName) {
        Collect collect = null;
        SQLiteDatabase database = helper.getReadableDatabase();
        // Rows come highest c_id first and each overwrites collect, so the lowest id wins: if ids
        // 7 and 3 match, the cursor gives 7 then 3 and the result is the collect with id 3.
        Cursor cursor = database.rawQuery("select * from collect where c_start_name=? and c_end_name=? order by c_id desc;", new String[]{startName, endName});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int start_id = cursor.getInt(cursor.getColumnIndex("c_start_id"));
                int end_id = cursor.getInt(cursor.getColumnIndex("c_end_id"));
                int _id = cursor.getInt(cursor.getColumnIndex("c_id"));
                String name = cursor.getString(cursor.getColumnIndex("c_name"));
                int order_type = cursor.getInt(cursor.getColumnIndex("c_order_type"));
                int caseNum = cursor.getInt(cursor.getColumnIndex("c_case_num"));
                // The names come from the arguments rather than the columns; the where clause
                // makes them equal.
                collect = new Collect(_id, start_id, end_id, startName, endName, name, order_type, caseNum);
            }
        }
        cursor.close();
        database.close();
        return collect;
    }

    /**
     * 寻找一条站点搜索信息
     *
     * @param nodeId 站点id
     */
    public NodesArr findSearchNode(long nodeId) {
        // The node exists before the query runs, so a miss returns a NodesArr with default fields,
        // never null.
        NodesArr node = new NodesArr();
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from search where s_nodeid=?;", new String[]{nodeId + ""});
        if (cursor != null && cursor.getCount() > 0) {
        }
        // With several rows for the same node id, the last row read overwrites the earlier ones;
        // the node id is taken from the argument.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("s_name"));
            long mx = cursor.getLong(cursor.getColumnIndex("s_mapx"));
            long my = cursor.getLong(cursor.getColumnIndex("s_mapy"));
            node.setX(mx);
            node.setY(my);
            node.setNodeId(nodeId);
            node.setNameCn(name);
        }
        cursor.close();
        database.close();
        return node;
    }

    /**
     * 获取所有的站点搜索信息
     */
    public List<NodesArr> getSearchNodes() {
        List<NodesArr> nodes = new ArrayList<NodesArr>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // insertSearchNode never checks for duplicates, so one station searched twice appears
        // twice here, newest s_id first.
        Cursor cursor = database.rawQuery("select * from search order by s_id desc;", null);
        if (cursor != null && cursor.getCount() > 0) {
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("s_name"));
            long mx = cursor.getLong(cursor.getColumnIndex("s_mapx"));
            long my = cursor.getLong(cursor.getColumnIndex("s_mapy"));
            long nodeId = cursor.getLong(cursor.getColumnIndex("s_nodeid"));
            NodesArr node = new NodesArr();
            node.setX(mx);
            node.setY(my);
            node.setNodeId(nodeId);
            node.setNameCn(name);
            nodes.add(node);
        }
        cursor.close();
        database.close();
        return nodes;
    }

    /**
     * 根据id删除一条历史纪录
     *
     * @param id 历史纪录id
     */
    public void deleteHistory(int id) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("history", "h_id=?", new String[]{id + ""});
        database.close();
    }

    /**
     * 删除搜索历史
     *
     * @param nodeId 站点id
     */
    public void deleteSearchNode(long nodeId) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Every search row with this node id is removed, duplicates included.
        database.delete("search", "s_nodeid=?", new String[]{nodeId + ""});
        database.close();
    }

    /**
     * 根据id更新一条收藏信息
     *
     * @param collect 收藏信息
     */
    public void updateCollect(Collect collect) {
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("c_start_name", collect.getStartPlace());
        values.put("c_end_name", collect.getEndPlace());
        values.put("c_start_id", collect.getStartId());
        values.put("c_end_id", collect.getEndId());
        values.put("c_name", collect.getName());
        values.put("c_order_type", collect.getOrderType());
        values.put("c_case_num", collect.getCaseNum());
        // Every column, c_name included, is overwritten on the row whose c_id matches getId(); if
        // none matches, nothing changes.
        database.update("collect", values, "c_id=?", new String[]{collect.getId() + ""});
        database.close();
    }

    /**
     * 清空历史表
     */
    public void clearHistory() {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("history", null, null);
        database.close();
    }

    /**
     * 获取所有历史信息
     */
    public List<History> getHistories() {
        List<History> histories = new ArrayList<History>();
        SQLiteDatabase database = helper.getReadableDatabase();
        // Highest h_id comes first; an empty table yields an empty list.
        Cursor cursor = database.rawQuery("select * from history order by h_id desc;", null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String start_name = cursor.getString(cursor.getColumnIndex("h_start_name"));
                String end_name = cursor.getString(cursor.getColumnIndex("h_end_name"));
                String date = cursor.getString(cursor.getColumnIndex("h_date"));
                int startId = cursor.getInt(cursor.getColumnIndex("h_start_id"));
                int endId = cursor.getInt(cursor.getColumnIndex("h_end_id"));
                int hid = cursor.getInt(cursor.getColumnIndex("h_id"));
                int num = cursor.getInt(cursor.getColumnIndex("h_case_num"));
                int ordertype = cursor.getInt(cursor.getColumnIndex("h_order_type"));
                // The start and end names are joined with no separator, so "A" and "B" give "AB".
                String name = start_name + end_name;
                History history = new History(hid, startId, endId, date, start_name, end_name, name, ordertype, num);
                histories.add(history);
            }
        }
        cursor.close();
        database.close();
        return histories;
    }

}
