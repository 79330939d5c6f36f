/*
 * Edits a saved favourite route (Collect) that arrives under the mCollect key: its name, start
 * station and end station. Tapping start or end opens SearchActivity for a result with request
 * code 0 or 1, and onActivityResult writes the picked station into that side. The swap button
 * flips its icon with a rotation and exchanges start and end. Each station change is saved at once
 * through HistoryDao.updateCollect. Leaving by the back key or the back view posts "notifyCollect"
 * on EventBus, and name edits go to NameTextWatcher.
 */
package com.torreren;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.database.HistoryDao;
import com.torreren.base.BaseActivity;
import com.torreren.entity.Collect;
import com.torreren.entity.NodesArr;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import de.greenrobot.event.EventBus;

/**
 * 收藏常用线路编辑
 */

public class CollectEditActivity extends BaseActivity {

    private TextView backView;
    private TextView startView;
    private TextView endView;
    private ImageView swapButton;
    /**
     * Counts swap taps; its parity picks which half-turn rotateView plays.
     */
    private int clickCount = 0;
    /**
     * Package-visible and read by the handlers without a null check, so an edit needs it to be
     * present in the intent.
     */
    Collect collect;
    EditText nameEdit;
    HistoryDao collectDao;

    /**
     * An odd count (1, 3, ...) turns 0° to 180°, and an even count turns 180° to 360°, each over
     * 200 ms. Successive taps therefore keep turning in the same direction and return to the start
     * every second tap.
     */
    private void rotateView(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (clickCount % 2 != 0) {
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 180.0F));
        } else {
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", 180.0F, 360.0F));
        }
        animatorSet.setDuration(200).start();
    }

    /**
     * needCallBack asks SearchActivity to hand back a picked node; the request code records which
     * end is being edited.
     */
    private void openSearch(int requestCode) {
    	Intent intent = new Intent(this, SearchActivity.class);
    	intent.putExtra("needCallBack", true);
    	startActivityForResult(intent, requestCode);
    }

    /**
     * All four values are read before any is written, so no field is overwritten while still
     * needed. Example: start A(1) and end B(2) become start B(2) and end A(1), and the result is
     * saved at once.
     */
    private void swapStations() {
        int newStartId = collect.getEndId();
        String newStartPlace = collect.getEndPlace();
        int newEndId = collect.getStartId();
        String newEndPlace = collect.getStartPlace();
        startView.setText(newStartPlace);
        endView.setText(newEndPlace);
        collect.setEndId(newEndId);
        collect.setEndPlace(newEndPlace);
        collect.setStartId(newStartId);
        collect.setStartPlace(newStartPlace);
        collectDao.updateCollect(collect);
    }

    @Override
    protected void initView() {
        swapButton = (ImageView) findViewById(R.id.collect_swap);
        backView = (TextView) findViewById(R.id.collect_back);
        nameEdit = (EditText) findViewById(R.id.collect_name);
        startView = (TextView) findViewById(R.id.collect_start);
        endView = (TextView) findViewById(R.id.collect_end);
    }

    @Override
    protected void initData() {
        collectDao = new HistoryDao(this);
        collect = (Collect) getIntent().getSerializableExtra("mCollect");
        if (collect != null) {
            startView.setText(collect.getStartPlace());
            nameEdit.setText(collect.getName());
            endView.setText(collect.getEndPlace());
        }
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        swapButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent is applied, whatever the result code. Request code 0 sets the start
        // and 1 sets the end, with the node id cast to int for storage.
        if (data != null) {
            NodesArr node = (NodesArr) data.getSerializableExtra("nodesArr");
            if (requestCode == 0) {
                startView.setText(node.getNameCn());
                collect.setStartId((int) node.getNodeId());
                collect.setStartPlace(node.getNameCn());
                collectDao.updateCollect(collect);
            } else if (requestCode == 1) {
                endView.setText(node.getNameCn());
                collect.setEndId((int) node.getNodeId());
                collect.setEndPlace(node.getNameCn());
                collectDao.updateCollect(collect);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Posted before the activity closes so listeners can reload favourites with the saved
        // edits.
        EventBus.getDefault().post("notifyCollect");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_start:
                openSearch(0);
                break;
            case R.id.collect_end:
                openSearch(1);
                break;
            case R.id.collect_back:
                EventBus.getDefault().post("notifyCollect");
                finish();
                break;
            case R.id.collect_swap:
                // The counter rises before rotating, so the first tap has an odd count and plays
                // the 0° to 180° half.
                clickCount++;
                rotateView(swapButton);
                swapStations();
                break;
        }
    }
}
