/*
 * Draws the metro map in map coordinates under a single transform, so a map point lands on screen
 * at x * scale + offsetX (likewise for y). setLines and size changes fit the whole map into view;
 * drags, pinches and zoomIn/zoomOut change only scale and offsets, and a touch that never became a
 * drag selects the nearest mark and calls its listener. onDraw paints lines, route, stations,
 * current dot, start and end dots and the selection ring in that order, each covering the earlier
 * ones. One Paint, one text Paint and one Path are reused by every step, so each step sets the
 * style and color it needs.
 */
package com.torreren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.torreren.entity.LinesArr;
import com.torreren.entity.MarkObject;
import com.torreren.entity.NodesArr;

import java.util.ArrayList;
import java.util.List;

/**
 * 地铁线路图: 线路, 站点, 起终点与规划路线; 拖动平移, 双指缩放, 点击站点
 */
public class MetroView extends View {

	// DrawLineStationInfo.type: 0 非站点(拐点), 1 站点, 2 换乘站
	private static final String TYPE_BEND = "0";
	private static final String TYPE_TRANSFER = "2";
	/**
	 * Every size is in map units: everything is drawn after canvas.scale, so lines, circles and
	 * text grow and shrink with zoom.
	 */
	private static final float LINE_WIDTH = 8f, STATION_RADIUS = 6f, TRANSFER_RADIUS = 9f, TEXT_SIZE = 14f;
	/**
	 * scale stays within 0.1 to 5; zoomIn multiplies it by 1.25 and zoomOut divides it by 1.25.
	 */
	private static final float MIN_SCALE = 0.1f, MAX_SCALE = 5f, ZOOM_STEP = 1.25f;

	/**
	 * Starts empty so fitMap and onDraw can run before setLines.
	 */
	private List<LinesArr> lines = new ArrayList<LinesArr>();
	private List<MarkObject> marks = new ArrayList<MarkObject>();
	private List<NodesArr> routeNodeList;
	private NodesArr startPoint, endPoint, selectedNode;

	private float scale = 1f, offsetX, offsetY;
	/**
	 * The down point is kept for the slop test; the last point gives the per-move pan delta.
	 */
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final ScaleGestureDetector scaleDetector;
	private final float density;
	private final int touchSlop;

	public MetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextSize(TEXT_SIZE);
		textPaint.setColor(Color.DKGRAY);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setLines(List<LinesArr> lines) {
		this.lines = lines;
		// If the view has no size yet, fitMap does nothing and onSizeChanged fits the map later.
		fitMap();
		invalidate();
	}

	/** 只有站点(非拐点)可以点击 */
	public void addMark(MarkObject markObject) {
		if (!TYPE_BEND.equals(markObject.getNodesArr().getType())) {
			marks.add(markObject);
		}
	}

	public void setStartPoint(NodesArr startPoint) {
		this.startPoint = startPoint;
		invalidate();
	}

	public void setEndPoint(NodesArr endPoint) {
		this.endPoint = endPoint;
		invalidate();
	}

	public void setRouteNodeList(List<NodesArr> routeNodeList) {
		this.routeNodeList = routeNodeList;
		invalidate();
	}

	public List<NodesArr> getRouteNodeList() {
		return routeNodeList;
	}

	public void clearRoute() {
		routeNodeList = null;
		startPoint = null;
		endPoint = null;
		invalidate();
	}

	public void requestRedraw() {
		invalidate();
	}

	public void zoomIn() {
		zoom(ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
	}

	public void zoomOut() {
		zoom(1 / ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
	}

	/** 选中站点并移到视图中心 */
	public void selectNode(NodesArr node) {
		selectedNode = node;
		// Solves node.getX() * scale + offsetX = width / 2 with scale unchanged: width 1000, x 300
		// and scale 2 give offsetX -100.
		offsetX = getWidth() / 2f - node.getX() * scale;
		offsetY = getHeight() / 2f - node.getY() * scale;
		invalidate();
	}

	public void clearSelection() {
		selectedNode = null;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Refitting on every size change drops any pan or zoom the user made.
		fitMap();
	}

	/** 缩放并居中, 使整张线路图显示在视图内 */
	private void fitMap() {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (LinesArr line : lines) {
			for (NodesArr node : line.getNodesArr()) {
				minX = Math.min(minX, node.getX());
				minY = Math.min(minY, node.getY());
				maxX = Math.max(maxX, node.getX());
				maxY = Math.max(maxY, node.getY());
			}
		}
		// minX > maxX only when no line has any point, because the bounds then keep their starting
		// extremes.
		if (getWidth() == 0 || minX > maxX) {
			return;
		}
		float pad = 40 * density;
		// The smaller axis ratio makes both axes fit, and Math.max(1f, …) prevents a division by
		// zero when all points share an x or a y. With width 1080, density 3 (pad 120) and x from
		// 0 to 840: (1080 - 240) / 840 = 1.
		scale = Math.min((getWidth() - 2 * pad) / Math.max(1f, maxX - minX), (getHeight() - 2 * pad) / Math.max(1f, maxY - minY));
		scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
		// Places the map's midpoint at the view centre: (minX + maxX) / 2 * scale + offsetX =
		// width / 2.
		offsetX = (getWidth() - (minX + maxX) * scale) / 2;
		offsetY = (getHeight() - (minY + maxY) * scale) / 2;
	}

	/** 以(focusX, focusY)为中心缩放 */
	private void zoom(float factor, float focusX, float focusY) {
		float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
		// Keeps the map point under the focus still: with scale 1, offset 0, focus 100 and factor
		// 2, offsetX becomes -100 and map x 100 still lands at 100 * 2 - 100 = 100. At a clamp
		// limit the ratio is 1 and the offsets do not move.
		offsetX = focusX - (focusX - offsetX) * newScale / scale;
		offsetY = focusY - (focusY - offsetY) * newScale / scale;
		scale = newScale;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so a pinch is tracked while the pan logic below
		// also runs.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A second finger also counts as a drag, so a pinch never ends in a tap.
			if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop
					|| event.getPointerCount() > 1) {
				dragging = true;
			}
			// Panning pauses during a pinch, but the last point is still updated below so the map
			// does not jump when the pinch ends.
			if (dragging && !scaleDetector.isInProgress()) {
				offsetX += event.getX() - lastX;
				offsetY += event.getY() - lastY;
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以剩下的手指继续拖动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			// The next move delta then comes from a finger that is still down.
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				tapAt(event.getX(), event.getY());
			}
			break;
		default:
			break;
		}
		// Consuming every event, down included, keeps the rest of the gesture coming to this view.
		return true;
	}

	/** 点击离触点最近(20dp以内)的站点标记 */
	private void tapAt(float x, float y) {
		MarkObject nearest = null;
		// The search starts at a 20dp radius in screen pixels, so farther marks never match; on
		// equal distance the earlier mark is kept.
		double min = 20 * density;
		for (MarkObject mark : marks) {
			double distance = Math.hypot(mark.getMapX() * scale + offsetX - x, mark.getMapY() * scale + offsetY - y);
			if (distance < min) {
				min = distance;
				nearest = mark;
			}
		}
		if (nearest != null) {
			// The selection is set and a redraw requested before the listener runs; the listener
			// gets screen coordinates.
			selectedNode = nearest.getNodesArr();
			invalidate();
			nearest.getOnMarkClickListener().onMarkClick(x, y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(LINE_WIDTH);
		for (LinesArr line : lines) {
			List<NodesArr> nodes = line.getNodesArr();
			path.reset();
			for (int i = 0; i < nodes.size(); i++) {
				if (i == 0) {
					path.moveTo(nodes.get(i).getX(), nodes.get(i).getY());
				} else {
					path.lineTo(nodes.get(i).getX(), nodes.get(i).getY());
				}
			}
			// Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
			paint.setColor(Color.parseColor(line.getColor()));
			canvas.drawPath(path, paint);
		}
		if (routeNodeList != null && routeNodeList.size() > 0) {
			path.reset();
			path.moveTo(routeNodeList.get(0).getX(), routeNodeList.get(0).getY());
			for (int i = 1; i < routeNodeList.size(); i++) {
				addRouteSegment(routeNodeList.get(i - 1), routeNodeList.get(i));
			}
			// Translucent orange at 2.5 times the line width, drawn over the lines but under the
			// stations.
			paint.setColor(0x99FF9800);
			paint.setStrokeWidth(LINE_WIDTH * 2.5f);
			canvas.drawPath(path, paint);
		}
		// Stations are drawn after all paths so their circles cover the lines; a station listed on
		// several lines is drawn once per line.
		for (LinesArr line : lines) {
			for (NodesArr node : line.getNodesArr()) {
				if (!TYPE_BEND.equals(node.getType())) {
					drawStation(canvas, node);
				}
			}
		}
		// getCurrStation of the first route node serves as the index into routeNodeList for the
		// current-station dot.
		if (routeNodeList != null && routeNodeList.size() > 0) {
			// 当前所在站
			drawDot(canvas, routeNodeList.get(routeNodeList.get(0).getCurrStation()), 0xFFFF6445, null);
		}
		drawDot(canvas, startPoint, 0xFF2E9E44, "起");
		drawDot(canvas, endPoint, 0xFFE53935, "终");
		if (selectedNode != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4f);
			paint.setColor(0xFF1E88E5);
			// A radius of 15 puts the ring just outside the 12-radius start and end dots.
			canvas.drawCircle(selectedNode.getX(), selectedNode.getY(), TRANSFER_RADIUS + 6, paint);
		}
		canvas.restore();
	}

	/** 沿所在线路的点位(含拐点)从from画到to, 不在同一线路上则直连 */
	private void addRouteSegment(NodesArr from, NodesArr to) {
		// Uses only the first line that has to's line id and holds both nodes, as found by
		// indexOf.
		for (LinesArr line : lines) {
			List<NodesArr> nodes = line.getNodesArr();
			int i = nodes.indexOf(from), j = nodes.indexOf(to);
			if (line.getLineId() == to.getLineId() && i >= 0 && j >= 0) {
				// Walks from the point after from up to and including to, in either direction:
				// indices 2 to 5 add points 3, 4 and 5; 5 to 2 adds 4, 3 and 2; equal indices add
				// nothing.
				int step = i < j ? 1 : -1;
				for (int k = i + step; k != j + step; k += step) {
					path.lineTo(nodes.get(k).getX(), nodes.get(k).getY());
				}
				return;
			}
		}
		path.lineTo(to.getX(), to.getY());
	}

	private void drawStation(Canvas canvas, NodesArr node) {
		boolean transfer = TYPE_TRANSFER.equals(node.getType());
		float radius = transfer ? TRANSFER_RADIUS : STATION_RADIUS;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(node.getX(), node.getY(), radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(transfer ? 4f : 2f);
		paint.setColor(transfer ? Color.BLACK : Color.DKGRAY);
		canvas.drawCircle(node.getX(), node.getY(), radius, paint);
		// textPosition: 0 右, 1 左, 2 上, 3 下
		String position = node.getTextPosition();
		float x = node.getX(), y = node.getY() + TEXT_SIZE / 3, gap = TRANSFER_RADIUS + 3;
		// Reset on every call because drawDot leaves the shared text paint centred.
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Any value other than "1", "2" or "3", null included, places the name to the right.
		if ("1".equals(position)) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			x -= gap;
		} else if ("2".equals(position)) {
			textPaint.setTextAlign(Paint.Align.CENTER);
			y = node.getY() - gap;
		} else if ("3".equals(position)) {
			textPaint.setTextAlign(Paint.Align.CENTER);
			y = node.getY() + gap + TEXT_SIZE;
		} else {
			x += gap;
		}
		canvas.drawText(node.getNameCn(), x, y, textPaint);
	}

	private void drawDot(Canvas canvas, NodesArr node, int color, String label) {
		if (node == null) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(node.getX(), node.getY(), TRANSFER_RADIUS + 3, paint);
		if (label != null) {
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setColor(Color.WHITE);
			canvas.drawText(label, node.getX(), node.getY() + TEXT_SIZE / 3, textPaint);
			// Restores the station-name color, because the text paint is shared.
			textPaint.setColor(Color.DKGRAY);
		}
	}
}
