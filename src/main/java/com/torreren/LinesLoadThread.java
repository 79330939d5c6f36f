/*
 * Runs off the UI thread to build line data. It prepares the database and reads all lines and
 * drawable nodes. Each line gets the nodes whose line id matches, and the list is then passed to
 * openMain.
 */
package com.torreren;

import com.torreren.entity.LinesArr;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.List;

class LinesLoadThread extends Thread {
    final SplashActivity activity;

    LinesLoadThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.prepareDatabase();
        List<LinesArr> lines = this.activity.dao.getLines();
        List<NodesArr> nodes = this.activity.dao.getDrawNodes();
        for (LinesArr line : lines) {
            List<NodesArr> lineNodes = new ArrayList<NodesArr>();
            for (NodesArr node : nodes) {
                // Every line gets its own list, which is empty if no node matches. Nodes keep the
                // order returned by getDrawNodes.
                if (node.getLineId() != line.getLineId()) continue;
                lineNodes.add(node);
            }
            line.setNodesArr(lineNodes);
        }
        // Hands the lines on to the activity, from this background thread.
        this.activity.openMain(lines);
    }
}
