/*
 * Feeds a list view with channel labels from StaticData.SEL_All_TX, inflating a copy_ch_item row
 * for each visible position and recycling rows through a ViewHolder tag.
 */
package com.obdemex.yingshenwen.t2208.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.util.StaticData;

public class ListCopyAdapter extends BaseAdapter {

	private Context mContext;

	public boolean[] selection;

	public ListCopyAdapter(Context context) {
		mContext = context;
		selection = new boolean[3];
	}

	@Override
	public int getCount() {
		return StaticData.SEL_All_TX.length - 1;// last entry is not listed
	}

	@Override
	public Object getItem(int position) {
		return StaticData.SEL_All_TX[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tvCopyCh;
		LinearLayout ll;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.copy_ch_item, null);
			holder = new ViewHolder();
			holder.tvCopyCh = (TextView) convertView
					.findViewById(R.id.tv_copy_ch_value);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.copy_ll);
			setDisplay(holder.ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Position indexes SEL_All_TX directly; getCount keeps positions below the array's last
		// index.
		holder.tvCopyCh.setText(StaticData.SEL_All_TX[position]);
		return convertView;
	}

	public void setDisplay(LinearLayout layout) {
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Height is 6% of the screen height, truncated: a 1080-pixel screen gives 64.8, stored as
		// 64.
		parm.height = (int) (0.06 * StaticData.ScreenH);
		layout.setLayoutParams(parm);
	}

}
