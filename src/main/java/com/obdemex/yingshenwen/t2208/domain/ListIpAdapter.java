/*
 * Shows the IP addresses collected by IpManager in a list and highlights rows whose flag in the
 * selection array is set. The count and each row's text both read the shared IpManager list at
 * call time, so after a scan adds addresses the owner only needs notifyDataSetChanged to show
 * them. freshDef clears every highlight and redraws.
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

public class ListIpAdapter extends BaseAdapter {
	private Context mContext;
	public boolean[] selection;

	public ListIpAdapter(Context context) {
		mContext = context;
		selection = new boolean[31];
	}

	@Override
	public int getCount() {
		// getInstance creates the list on first use, so getIpAddress is not null here, and an
		// empty list gives a count of 0.
		int tag = 0;
		if (IpManager.getInstance().getIpAddress().size() > 0) {
			tag = IpManager.getInstance().getIpAddress().size();
		} else {
			tag = 0;
		}
		return tag;
	}

	@Override
	public Object getItem(int position) {
		return IpManager.getInstance().getIpAddress().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView tv_ip_value;
		LinearLayout ll;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ip_item, null);
			holder = new ViewHolder();
			holder.tv_ip_value = (TextView) convertView
					.findViewById(R.id.tv_ip_value);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.ip_ll);
			setDisplay(holder.ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Background colour is set on every bind, not only at inflation, because a recycled row
		// may still carry the previous position's highlight.
		if (selection[position]) {
			holder.ll.setBackgroundColor(mContext.getResources().getColor(
					R.color.common_text_444444));
		} else {
			holder.ll.setBackgroundColor(mContext.getResources().getColor(
					R.color.grey));
		}
		holder.tv_ip_value.setText("  "
				+ IpManager.getInstance().getIpAddress().get(position));
		return convertView;
	}

	public void setDisplay(LinearLayout layout) {
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// On a 1920 by 1080 screen this gives 576 by 43 pixels (43.2 truncated).
		parm.width = (int) (0.3 * StaticData.ScreenW);
		parm.height = (int) (0.04 * StaticData.ScreenH);
		layout.setLayoutParams(parm);
	}

	public void freshDef() {
		if (selection != null) {
			for (int i = 0; i < selection.length; i++) {
				selection[i] = false;
			}
			notifyDataSetChanged();
		}
	}
}
