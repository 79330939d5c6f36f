package com.torreren.util2;

import com.torreren.database.MetroDataDao;
import com.torreren.entity.LineStation;
import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 换乘方案查找：起点、换乘站（最多两次）、终点
 */
public class RouteFinder {

	private List<List<NodesArr>> routes = new ArrayList<List<NodesArr>>();
	// station id -> ids of the lines through it, both sorted so the routes come in a fixed order
	private Map<Long, Set<Long>> stationLines = new TreeMap<Long, Set<Long>>();
	private MetroDataDao dao;

	/**
	 * A route is direct when start and end share a line; otherwise each transfer shares a line with
	 * its neighbours and none with the stations further along, so no station or ride repeats.
	 */
	public void findRoutes(NodesArr start, NodesArr end, MetroDataDao dao) {
		this.dao = dao;
		// A new list rather than a cleared one, so lists returned earlier keep their old routes.
		routes = new ArrayList<List<NodesArr>>();
		// Rebuilt on each call from the DAO.
		stationLines.clear();
		for (LinesArr line : dao.getLines()) {
			for (LineStation lineStation : dao.getLineStations(line.getLineId())) {
				Set<Long> lines = stationLines.get(lineStation.getNodeId());
				if (lines == null) {
					lines = new TreeSet<Long>();
					stationLines.put(lineStation.getNodeId(), lines);
				}
				lines.add(lineStation.getLineNumber());
			}
		}
		long s = start.getNodeId();
		long e = end.getNodeId();
		// A direct route suppresses all transfer routes.
		if (share(s, e)) {
			addRoute(start, end);
			return;
		}
		for (long t : stationLines.keySet()) {
			if (t != s && share(s, t) && share(t, e)) {
				addRoute(start, node(t), end);
			}
		}
		for (long t1 : stationLines.keySet()) {
			// A t1 sharing a line with the end would make a one-transfer route, which is found
			// above.
			if (t1 == s || !share(s, t1) || share(t1, e)) {
				continue;
			}
			for (long t2 : stationLines.keySet()) {
				// A t2 sharing a line with the start would also shorten to one transfer.
				if (share(t1, t2) && share(t2, e) && !share(s, t2)) {
					addRoute(start, node(t1), node(t2), end);
				}
			}
		}
	}

	public List<List<NodesArr>> getRoutes() {
		return routes;
	}

	private boolean share(long a, long b) {
		Set<Long> linesA = stationLines.get(a);
		Set<Long> linesB = stationLines.get(b);
		// Stations on no line share nothing, so a route needing them, or more than two transfers,
		// yields none.
		return linesA != null && linesB != null && !Collections.disjoint(linesA, linesB);
	}

	private NodesArr node(long stationId) {
		NodesArr node = new NodesArr();
		node.setNodeId(stationId);
		node.setNameCn(dao.getStationName(stationId));
		return node;
	}

	private void addRoute(NodesArr... nodes) {
		routes.add(new ArrayList<NodesArr>(Arrays.asList(nodes)));
	}
}
