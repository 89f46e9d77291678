/*
 * RecyclerView adapter that shows each RecomBean's title in a one-line platform row and reports
 * taps through a ListItemClickListener. It keeps its own list: setData refills it and clearAll
 * empties it. Each is followed by notifyDataSetChanged so the RecyclerView rebinds every row.
 */
package org.bravoza.tube.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.bravoza.tube.ListItemClickListener;

/** Lists the titles of its own copy of the items, so clearing it leaves the caller's lists alone. */
public class RecomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Context context;
	private final List<RecomBean> items = new ArrayList<>();
	private final ListItemClickListener listener;

	public RecomAdapter(Context context, List<RecomBean> items, ListItemClickListener listener) {
		this.context = context;
		// Copies the entries, so later changes to the passed list show only after setData.
		this.items.addAll(items);
		this.listener = listener;
	}

	public void clearAll() {
		items.clear();
		// Without this call the RecyclerView keeps its rows for the old count.
		notifyDataSetChanged();
	}

	public void setData(List<RecomBean> list, int columns) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// An anonymous subclass, because RecyclerView.ViewHolder is abstract. The root of
		// simple_list_item_1 is a TextView, which onBindViewHolder casts itemView to.
		return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(items.get(position).getTitle());
		// The position is read when the row is clicked, not when it is bound, so a row that has
		// moved since reports its current place. It is NO_POSITION (-1) for a row removed before
		// layout.
		holder.itemView.setOnClickListener(view -> listener.onItemClickListener(holder.getAdapterPosition()));
	}
}
