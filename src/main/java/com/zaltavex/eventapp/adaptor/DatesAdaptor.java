/*
 * Shows one date cell per Parse event for the horizontal strip in MainActivity, reading
 * EventStartDate from each object. bind writes the month and day as MM/dd into model_name and the
 * full weekday name into Day_value, both in the device's default locale. An object without a start
 * date shows "Date Unavailable" and an empty weekday.
 */
package com.zaltavex.eventapp.adaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltavex.eventapp.R;
import com.parse.ParseObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DatesAdaptor extends RecyclerView.Adapter<DatesAdaptor.HomePageViewHolder> {
    private static final int MAX_HEIGHT = 351;
    private static final int MAX_WIDTH = 500;
    /**
     * Positions index this list directly; MainActivity hands the same day-sorted list to its
     * pager, so cell and page indices match.
     */
    private List<ParseObject> data;
    private Fragment fragment;

    public DatesAdaptor(List<ParseObject> data){
        this.data = data;
    }

    @NonNull
    @Override
    public HomePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_fragment, parent, false);
        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomePageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HomePageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.model_name) TextView model_name;
        @BindView(R.id.Day_value) TextView Day_value;
        @BindView(R.id.whole_layout) RelativeLayout whole_layout;
        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position) {
            // EEEE gives the full weekday name, and MM/dd a two-digit month then day, so month 3,
            // day 5 shows as 03/05 with, say, Tuesday below it.
            DateFormat formatter  = new SimpleDateFormat("EEEE");
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            // Both texts are set on each branch so a recycled cell never keeps the previous date.
            if(data.get(position).containsKey("EventStartDate")){
                Date date = data.get(position).getDate("EventStartDate");
                model_name.setText("" + sdf.format(date));
                Day_value.setText("" + formatter.format(date));
            }else {
                model_name.setText("Date Unavailable");
                Day_value.setText("");
            }

        }
    }
}
