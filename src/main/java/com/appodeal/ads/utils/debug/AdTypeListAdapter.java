/*
 * Builds debug list rows, one for each AdType constant, without reading the adapter's backing
 * array. Each call to getView makes a new 48dp-high row with a pressed-state background, a
 * 48dp-wide one-based index, and the type's display name to its right. Types that are not
 * initialized get a suffix and faded text on both views.
 */
package com.appodeal.ads.utils.debug;

import android.content.Context;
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

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.WindowUtils;
import com.appodeal.ads.modules.common.internal.adtype.AdType;

public final class AdTypeListAdapter extends ArrayAdapter<AdType> {
    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        // The count comes from the enum rather than the array given to super, so items added to
        // the adapter never change the number of rows.
        return AdType.values().length;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row and no views are recycled.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Multiplying 48 by the density turns dp into pixels; for example, density 2.0 gives 96 px
        // and density 1.5 gives 72 px.
        relativeLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(WindowUtils.getDensity(getContext()) * 48.0f)));
        StateListDrawable bgDrawable = new StateListDrawable();
        // The drawable fades for 200 ms when it leaves the pressed state.
        bgDrawable.setExitFadeDuration(200);
        // The pressed entry must come before the empty state set, because StateListDrawable uses
        // the first entry that matches and the empty set matches every state.
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(-1692651));
        bgDrawable.addState(new int[0], new ColorDrawable(Color.WHITE));
        relativeLayout.setBackground(bgDrawable);
        TextView tvPosition = new TextView(getContext());
        tvPosition.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(WindowUtils.getDensity(getContext()) * 48.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) tvPosition.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        tvPosition.setText(String.valueOf(position + 1));
        tvPosition.setTextSize(16.0f);
        tvPosition.setGravity(Gravity.CENTER);
        tvPosition.setTextColor(DrawableUtils.a(Color.parseColor("#212121")));
        // A generated id is needed so tvContent can be placed RIGHT_OF this view.
        tvPosition.setId(View.generateViewId());
        TextView tvContent = new TextView(getContext());
        tvContent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) tvContent.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) tvContent.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, tvPosition.getId());
        tvContent.setTextSize(16.0f);
        tvContent.setTextColor(DrawableUtils.a(Color.parseColor("#212121")));
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        // The position indexes AdType.values() directly, which stays in range only because
        // getCount returns that array's length.
        if (Appodeal.isInitialized(AdType.values()[position].getCode())) {
            tvContent.setText(AdType.values()[position].getDisplayName());
        } else {
            tvContent.setText(AdType.values()[position].getDisplayName() + " (Isn't Initialized)");
            // These colours replace the ones set earlier on both views, so only uninitialized rows
            // look faded.
            tvPosition.setTextColor(Color.parseColor("#50000000"));
            tvContent.setTextColor(Color.parseColor("#50000000"));
        }
        relativeLayout.addView(tvPosition);
        relativeLayout.addView(tvContent);
        return relativeLayout;
    }

    /**
     * The resource id goes to ArrayAdapter, but getView builds its own views and never inflates
     * it.
     */
    public AdTypeListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }
}
