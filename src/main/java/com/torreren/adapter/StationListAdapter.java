/*
 * Draws a metro route as a vertical line of stops, colouring each row by whether it comes before,
 * at or after the current station. The current row starts a pulse on its mark. animateScale plays
 * an 800 ms scale and posts a message to animHandler, and AnimationHandler calls animateScale back
 * with the opposite range. The two keep bouncing until the handler's queue is cleared.
 */
package com.torreren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.R;
import com.torreren.entity.NodesArr;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 * @Description - a controller to mediates between the NodesArr data and
 *              the ListView implementation
 */
public class StationListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Counts scale steps since the current row was last bound; its parity picks which message is
	 * posted next.
	 */
	private int toggleCount;
	/**
	 * The last view scaled, read by AnimationHandler so it keeps animating the same mark.
	 */
	View animView;
	@SuppressLint("HandlerLeak")
	public Handler animHandler = new AnimationHandler(this);

	private LayoutInflater inflater;
	public List<NodesArr> stations;

	public StationListAdapter(Context context, List<NodesArr> stationList) {
		super();
		this.context = context;
		this.stations = stationList;
	}

	/**
	 * Scales the view and schedules the opposite scaling, so the mark
	 * keeps pulsing.
	 */
	final void animateScale(float start, float end, View scaleView) {
		animView = scaleView;
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(scaleView, "scaleX",
				start, end);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(scaleView, "scaleY",
				start, end);
		animatorSet.playTogether(scaleX, scaleY);
		animatorSet.setDuration(800).start();
		// Trace: binding the current row resets the count to 0. Shrinking then makes it 1 (odd)
		// and posts 1. That message grows the mark and makes the count 2 (even), which posts 0 to
		// shrink again.
		toggleCount++;

		if (toggleCount % 2 == 0) {
			// The 800 ms delay matches the animation length, so each step starts as the last one
			// ends.
			animHandler.sendEmptyMessageDelayed(0, 800);
		} else {
			animHandler.sendEmptyMessageDelayed(1, 800);
		}
	}

	public NodesArr getStation(int position) {
		return stations.get(position);
	}

	@Override
	public int getCount() {
		return stations == null ? 0 : stations.size();
	}

	@Override
	public Object getItem(int position) {
		return getStation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NodesArr station = stations.get(position);
		// Each station carries the index of the current stop, which is compared with this row's
		// position below.
		int currentStation = station.getCurrStation();
		ViewHolder holder = null;
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.station_item, null, true);
			holder = new ViewHolder();
			holder.topText = (TextView) convertView
					.findViewById(R.id.top_text);
			holder.bottomText = (TextView) convertView
					.findViewById(R.id.bottom_text);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.extra_text);
			holder.dotView = (ImageView) convertView
					.findViewById(R.id.dot_view);
			holder.upperLine = (ImageView) convertView
					.findViewById(R.id.border_left_top);
			holder.lowerLine = (ImageView) convertView
					.findViewById(R.id.border_left_bottom);
			holder.currentMark = (ImageView) convertView
					.findViewById(R.id.current_mark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The top text is hidden on every row but still holds its place in the layout.
		holder.topText.setVisibility(View.INVISIBLE);

		// Transfer stations show their change line and direction in the bottom text; other
		// stations drop that text from the layout.
		if (station.getIsChangeStation()) {
			holder.bottomText.setVisibility(View.VISIBLE);
			holder.bottomText.setText(station.getChangeLine() + "     "
					+ station.getDirection());
		} else {
			holder.bottomText.setVisibility(View.GONE);
		}
		// The first and last rows hide the connector that would point past the ends of the route.
		if (position == 0)
			holder.upperLine.setVisibility(View.INVISIBLE);
		else
			holder.upperLine.setVisibility(View.VISIBLE);
		if (position == getCount() - 1)
			holder.lowerLine.setVisibility(View.INVISIBLE);
		else
			holder.lowerLine.setVisibility(View.VISIBLE);
		// Example with current stop 3: rows 0 to 2 are passed stops, row 3 is current, and rows
		// from 4 on are still ahead.
		if (position < currentStation) {
			holder.upperLine.setBackgroundResource(R.drawable.vigor_border);
			holder.lowerLine.setBackgroundResource(R.drawable.vigor_border);
			holder.dotView.setBackgroundResource(R.drawable.gray_thin_circle);
			holder.currentMark.setVisibility(View.INVISIBLE);
			holder.nameText.setTextColor(Color.parseColor("#828282"));
			holder.topText.setTextColor(Color.parseColor("#828282"));
		} else if (position == currentStation) {
			// Dropping queued messages and resetting the count means rebinding this row restarts
			// the pulse instead of adding a second message chain.
			animHandler.removeCallbacksAndMessages(null);
			toggleCount = 0;
			holder.nameText.setTextColor(Color.parseColor("#ff6445"));
			holder.topText.setTextColor(Color.parseColor("#ff6445"));
			holder.upperLine.setBackgroundResource(R.drawable.vigor_border);
			holder.lowerLine.setBackgroundResource(R.drawable.gray_border);
			holder.dotView.setBackgroundResource(R.drawable.white_thin_circle);
			holder.currentMark.setVisibility(View.VISIBLE);
			animateScale(1f, 0.6f, holder.currentMark);
		} else {
			holder.upperLine.setBackgroundResource(R.drawable.gray_border);
			holder.lowerLine.setBackgroundResource(R.drawable.gray_border);
			holder.dotView.setBackgroundResource(R.drawable.white_thin_circle);
			holder.currentMark.setVisibility(View.INVISIBLE);
			holder.nameText.setTextColor(Color.parseColor("#828282"));
			holder.topText.setTextColor(Color.parseColor("#828282"));
		}
		holder.nameText.setText(station.getNameCn());

		return convertView;
	}

	// Row views of station_item.
	static class ViewHolder {
		TextView topText, bottomText, nameText, extraText;
		ImageView dotView, upperLine, lowerLine, currentMark;
	}
}
