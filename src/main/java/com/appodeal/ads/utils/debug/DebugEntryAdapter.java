/*
 * Shows a list of DebugEntry labels as numbered rows, laid out the same way as the ad-type list.
 * ArrayAdapter is built over the given list for its count, and getView reads labels from the same
 * list through items. Each row is built anew: a 48dp-high RelativeLayout with a pressed-state
 * background, a 48dp-wide one-based index, and the label placed to its right.
 */
package com.appodeal.ads.utils.debug;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import coil.util.DrawableUtils;

import com.appodeal.ads.TestActivity;
import com.appodeal.ads.WindowUtils;

import java.util.ArrayList;

public final class DebugEntryAdapter extends ArrayAdapter<DebugEntry> {
    /**
     * This holds the same list that was passed to super, so positions from ArrayAdapter index it
     * directly.
     */
    public final ArrayList<DebugEntry> items;

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is built on every call.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // 48 times the density gives the row height in pixels; for example, density 3.0 gives 144
        // px.
        relativeLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(WindowUtils.getDensity(getContext()) * 48.0f)));
        StateListDrawable bgDrawable = new StateListDrawable();
        bgDrawable.setExitFadeDuration(200);
        // The pressed colour must come first because StateListDrawable picks the first matching
        // entry, and the empty state set matches everything.
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(-1692651));
        bgDrawable.addState(new int[0], new ColorDrawable(Color.WHITE));
        relativeLayout.setBackground(bgDrawable);
        TextView tvPosition = new TextView(getContext());
        tvPosition.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(WindowUtils.getDensity(getContext()) * 48.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) tvPosition.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        // The index is one-based: position 0 shows "1".
        tvPosition.setText(String.valueOf(position + 1));
        tvPosition.setTextSize(16.0f);
        tvPosition.setGravity(Gravity.CENTER);
        tvPosition.setTextColor(DrawableUtils.a(Color.parseColor("#212121")));
        // The generated id lets tvContent be placed RIGHT_OF this view.
        tvPosition.setId(View.generateViewId());
        TextView tvContent = new TextView(getContext());
        tvContent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tvContent.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) tvContent.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, tvPosition.getId());
        // Only the label is shown. Title, count, order, priority, weight and enabled are not
        // displayed.
        tvContent.setText(items.get(position).label);
        tvContent.setTextSize(16.0f);
        tvContent.setTextColor(DrawableUtils.a(Color.parseColor("#212121")));
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout.addView(tvPosition);
        relativeLayout.addView(tvContent);
        return relativeLayout;
    }

    public DebugEntryAdapter(TestActivity testActivity, ArrayList<DebugEntry> arrayList) {
        // A resource id of -1 is never inflated, because getView builds every row itself.
        super(testActivity, -1, arrayList);
        this.items = arrayList;
    }
}
