/*
 * Lists preset slots as a zero-padded number plus a name, and shades rows whose flag in the
 * caller's selection array is set. The adapter holds references to the caller's arrays, so changes
 * the caller makes to names or selection appear on the next redraw. resetDatas swaps in new
 * arrays, rebuilds the numbers and redraws. selection must be at least as long as names, since
 * getView indexes both by position.
 */
package com.obdemex.yingshenwen.t2208.domain;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.util.StaticData;

public class ListPresetAdapter extends BaseAdapter {
	private Context mContext;

	public String[] names;
	public String[] numbers;
	public boolean[] selection;

	public ListPresetAdapter(Activity context, String[] names,
			boolean[] selection) {
		mContext = context;
		this.selection = selection;
		this.names = names;
		numbers = new String[names.length];
		for (int i = 0; i < numbers.length; i++) {
			// Labels are 1-based: i = 0 gives 001., i = 8 gives 009., i = 9 gives 010.
			numbers[i] = ((i < 9) ? "00" : "0") + (i + 1) + ".";
		}
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tv_num, tv_name;
		LinearLayout ll;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.preset_item, null);
			holder = new ViewHolder();
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.ll_preset_item);
			setDisplay(holder.ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_num.setText(numbers[position]);
		holder.tv_name.setText(names[position]);
		// Colour is chosen on every bind so that recycled rows drop a stale highlight.
		holder.ll.setBackgroundColor(mContext.getResources().getColor(
				selection[position] ? R.color.gray
						: R.color.translucent_background));
		return convertView;

	}

	public void setDisplay(LinearLayout layout) {
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parm.height = (int) (0.06 * StaticData.ScreenH);
		// Rows span 80% of the screen width and 6% of its height.
		parm.width = (int) (0.8 * StaticData.ScreenW);
		layout.setLayoutParams(parm);
	}

	public void resetDatas(String[] names, boolean[] selection) {
		this.selection = selection;
		this.names = names;
		numbers = new String[names.length];
		for (int i = 0; i < numbers.length; i++) {
			numbers[i] = ((i < 9) ? "00" : "0") + (i + 1) + ".";
		}
		notifyDataSetChanged();
	}

}
