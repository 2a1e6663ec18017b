/*
 * Binds a mutable list of search items into a RecyclerView and narrows it in place with a
 * case-insensitive substring match on each item's second text. The constructor copies the list
 * into an unfiltered snapshot. The Filter searches that snapshot on a background thread, and
 * publishResults rewrites the list the adapter displays. Filtering therefore changes the caller's
 * own list object.
 */
package com.ixmerex.apksure.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityAdapter extends RecyclerView.Adapter<SearchActivityAdapter.ExampleViewHolder> implements Filterable {
    private List<SearchActivityItem> exampleList;
    /**
     * Unfiltered copy taken in the constructor; every filter pass starts from it, so items added
     * to the caller's list later are never matched.
     */
    private List<SearchActivityItem> exampleListFull;

    class ExampleViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView1;
        public TextView textView2;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            textView1 = itemView.findViewById(R.id.text_view1);
            textView2 = itemView.findViewById(R.id.text_view2);
        }
    }

    SearchActivityAdapter(List<SearchActivityItem> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent,false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        SearchActivityItem currentItem = exampleList.get(position);

        holder.imageView.setImageResource(currentItem.getImageResource());
        holder.textView1.setText(currentItem.getText1());
        holder.textView2.setText(currentItem.getText2());

    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }
    /**
     * Filter returned by getFilter; its results always replace the whole displayed list rather
     * than merging into it.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SearchActivityItem> filteredList = new ArrayList<>();

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);

            } else {
                // Only the query is trimmed; item text is just lower-cased, so " Map " matches
                // "Road map" because "map" is contained in "road map".
                String filterString = constraint.toString().toLowerCase().trim();
                for (SearchActivityItem item : exampleListFull) {
                    if (item.getText2().toLowerCase().contains(filterString)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the same list object the adapter reads, then refreshes every row,
            // since positions can shift arbitrarily.
            exampleList.clear();
            exampleList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
