/*
 * Binds each node of one route to a timeline row, styling rows before the current station as
 * passed, the current row as highlighted and later rows as pending. The current row's centre icon
 * pulses: animateView starts an 800 ms scale animation and posts a delayed message to
 * PulseHandler, which calls animateView again in the opposite direction. The two keep this loop
 * going through the shared animatedView and pulseCount fields. Binding the current row clears
 * pending messages and resets the count, so only one loop runs at a time.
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
import com.torreren.entity.AlarmStationData;
import com.torreren.entity.NodesArr;
import com.torreren.util.TimeFormatter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimatedRouteAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Counts pulses; its parity picks the direction of the next one. It is reset to zero whenever
	 * the current row is bound.
	 */
	private int pulseCount;
	
	public AlarmStationData stationData;
	
    @SuppressLint("HandlerLeak")
	public Handler handler = new PulseHandler(this);
    
    /**
     * Last view passed to animateView; PulseHandler reads it so the next pulse animates the same
     * view.
     */
    View animatedView;
	
    public AnimatedRouteAdapter(Context context, AlarmStationData stationData){
    	this.context = context;
    	this.stationData = stationData;
    }
    
    /**
     * Animate a view (scaleX, scaleY) from one scale to another.
     * 
     * @param fromScale
     *            the initial scale.
     * @param toScale
     *            the final scale.
     * @param v
     *            the view to perform animation.
     */
    final void animateView(float fromScale, float toScale, View v) {
        animatedView = v;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", fromScale, toScale),
                ObjectAnimator.ofFloat(v, "scaleY", fromScale, toScale)
        );
        set.setDuration(800L).start();
        // Trace from getView: the count goes from 0 to 1, which is odd, so message 1 follows and
        // grows the view from 0.6 to 1. Then the count reaches 2, which is even, so message 0
        // shrinks it again. Each message is delayed by the animation's own 800 ms length.
        pulseCount++;
        if (pulseCount % 2 == 0)
            handler.sendEmptyMessageDelayed(0, 800L);
        else
            handler.sendEmptyMessageDelayed(1, 800L);

    }
	
	public NodesArr getNodeArr(int position){
		return stationData.getNodesArrs().get(position);
	}

	@Override
	public int getCount() {
		// A null node list reports zero rows, so the list never asks getNodeArr or getView for a
		// position in that case.
		return stationData.getNodesArrs() == null? 0 : stationData.getNodesArrs().size();
	}

	@Override
	public Object getItem(int position) {
		return getNodeArr(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnimatedRouteViewHolder holder;
		NodesArr node = stationData.getNodesArrs().get(position);
		int currStation = node.getCurrStation();
		if(convertView == null){
			inflater = LayoutInflater.from(context);
			// With a null parent the third argument has no effect, and the root's XML layout
			// parameters are not applied.
			convertView = inflater.inflate(R.layout.item_animated_route, null, true);
			
			holder = new AnimatedRouteViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.changeText = (TextView) convertView.findViewById(R.id.change_line);
			holder.nameText = (TextView) convertView.findViewById(R.id.station_name);
			holder.extraText = (TextView) convertView.findViewById(R.id.extra);
			holder.pointIcon = (ImageView) convertView.findViewById(R.id.point);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.left_line);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_line);
			holder.pulseIcon = (ImageView) convertView.findViewById(R.id.center_line);
			convertView.setTag(holder);
		}else{
			holder = (AnimatedRouteViewHolder) convertView.getTag();
		}
			
		// Both branches set visibility because a recycled row keeps the previous row's state.
		if(node.getIsChangeStation()){
			holder.changeText.setVisibility(View.VISIBLE);
			holder.changeText.setText(node.getChangeLine() + "     " + node.getDirection());
		}else{
			holder.changeText.setVisibility(View.GONE);
		}
		// The first row shows a fixed start label and no left connector. Row p shows needTime
		// entry p−1; for example, row 3 shows entry 2. The time list therefore needs at least one
		// entry fewer than the nodes.
		if(position == 0){
			holder.timeText.setText("开始");
			holder.leftIcon.setVisibility(View.INVISIBLE);
		}else{
			String time = TimeFormatter.formatDuration(stationData.getNeedTime().get(position - 1));
			holder.timeText.setText(time);
			holder.leftIcon.setVisibility(View.VISIBLE);
		}
		// The last row hides its right connector so the line ends at the final station.
		if(position == getCount() - 1){
			holder.rightIcon.setVisibility(View.INVISIBLE);
		}else{
			holder.rightIcon.setVisibility(View.VISIBLE);
		}
		// currStation is read from this row's own node. Rows before it get the passed styling with
		// the pulse icon hidden.
		if(position < currStation){
			holder.leftIcon.setBackgroundResource(R.drawable.progress_bg2);
			holder.rightIcon.setBackgroundResource(R.drawable.progress_bg2);
			holder.pointIcon.setBackgroundResource(R.drawable.progress_point);
			holder.pulseIcon.setVisibility(View.INVISIBLE);
			
			holder.nameText.setTextColor(Color.parseColor("#828282"));
			holder.timeText.setTextColor(Color.parseColor("#828282"));
		}else if(position == currStation){
			// Drops pulse messages left from earlier binds and restarts the count, so rebinding
			// does not start a second loop; the new loop then pulses this row's icon.
			handler.removeCallbacksAndMessages(null);
			pulseCount = 0;
			
			holder.nameText.setTextColor(Color.parseColor("#ff6445"));
			holder.timeText.setTextColor(Color.parseColor("#ff6445"));
			holder.leftIcon.setBackgroundResource(R.drawable.progress_bg2);
			holder.rightIcon.setBackgroundResource(R.drawable.progress_bg);
			holder.pointIcon.setBackgroundResource(R.drawable.progress_point_selected);
			holder.pulseIcon.setVisibility(View.VISIBLE);
			
			animateView(1f, 0.6f, holder.pulseIcon);
		}else{
			holder.leftIcon.setBackgroundResource(R.drawable.progress_bg);
			holder.rightIcon.setBackgroundResource(R.drawable.progress_bg);
			holder.pointIcon.setBackgroundResource(R.drawable.progress_point_selected);
			holder.pulseIcon.setVisibility(View.INVISIBLE);
			
			holder.nameText.setTextColor(Color.parseColor("#828282"));
			holder.timeText.setTextColor(Color.parseColor("#828282"));
		}
		holder.nameText.setText(node.getNameCn());
		
		return convertView;
	}
}
