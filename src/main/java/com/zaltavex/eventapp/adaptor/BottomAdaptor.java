/*
 * Fills event detail rows from a list of Parse event objects, one row per object. onBindViewHolder
 * delegates to the holder's bind, which reads the outer adapter's data list at the given position.
 * It sets the heading, 12-hour start and end times, type and details, and hides whatever fields
 * the object lacks. The event type also selects one of several drawables, which drawImage loads
 * through Picasso into a 100-pixel square after tinting the icon and the row band with a randomly
 * chosen colour. The context given to the constructor supplies those colours.
 */
package com.zaltavex.eventapp.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltavex.eventapp.R;
import com.zaltavex.eventapp.utils.BitmapTransform;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class BottomAdaptor extends RecyclerView.Adapter<BottomAdaptor.HomePageViewHolder> {
    /**
     * Bounds handed to BitmapTransform; their product is also the area drawImage derives the
     * square side from: 100 × 100 = 10000, whose root gives 100.
     */
    private static final int MAX_HEIGHT = 100;
    private static final int MAX_WIDTH = 100;
    /**
     * Read by every holder's bind; positions index straight into this list, so it must not change
     * without notifying the adapter.
     */
    private List<ParseObject> data ;
    /**
     * Used to resolve colour resources.
     */
    private Context context;

    public BottomAdaptor(List<ParseObject> data,Context context){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public HomePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_view_date_details, parent, false);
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

    /**
     * Holds the views of one row; as an inner class it reads data and context from the adapter
     * that created it.
     */
    public class HomePageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.model_name) TextView model_name;
        @BindView(R.id.start_date) TextView start_date_time;
        @BindView(R.id.to_text)TextView to_text;
        @BindView(R.id.end_date) TextView end_date_time;
        @BindView(R.id.event_type) AutofitTextView event_type;
        @BindView(R.id.event_details) TextView event_details;
        @BindView(R.id.liner_layout) LinearLayout liner_layout;
        @BindView(R.id.event_icon) ImageView event_icon;
        @BindView(R.id.whole_layout) RelativeLayout whole_layout;
        public HomePageViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class; they are null before
            // this call.
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position) {
            // hh:mm a gives 12-hour times with an AM/PM marker, so 18:05 shows as 06:05 PM, in the
            // device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            // Every field is set on both branches because a recycled holder still shows the
            // previous event's values.
            if(data.get(position).containsKey("EventHeading"))
                model_name.setText("" + data.get(position).getString("EventHeading"));
            else
                model_name.setText("");
            if(data.get(position).containsKey("EventStartDate")){
                Date date = data.get(position).getDate("EventStartDate");
                start_date_time.setText(""+ sdf.format(date));
            }else
                start_date_time.setText("Date Unavailable");
            // With an end date, the start time sits beside the "to" label and the end time;
            // without one, both are hidden and the start time is centred in the row.
            if(data.get(position).containsKey("EventEndDate")){
                Date date = data.get(position).getDate("EventEndDate");
                end_date_time.setText(""+ sdf.format(date));
                // A recycled row may have hidden these and centred the start for a bare event.
                end_date_time.setVisibility(View.VISIBLE);
                to_text.setVisibility(View.VISIBLE);
                // The rule is changed on the live LayoutParams and set back so the view lays
                // itself out again.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)start_date_time.getLayoutParams();
                lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                start_date_time.setLayoutParams(lp);
            }else {
                end_date_time.setVisibility(View.GONE);
                to_text.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)start_date_time.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                start_date_time.setLayoutParams(lp);
            }
            if(data.get(position).containsKey("EventType")) {
                event_type.setText(""+ data.get(position).getString("EventType"));
                event_type.setVisibility(View.VISIBLE);
            }else
                event_type.setVisibility(View.GONE);
            if(data.get(position).containsKey("EventDetails")) {
                event_details.setText(""+ data.get(position).getString("EventDetails"));
                event_details.setVisibility(View.VISIBLE);
            }else event_details.setVisibility(View.GONE);
            // Two steps: the type text maps to an index from 0 to 6, then the index picks a
            // drawable. An absent or unrecognised type leaves num at -1, so neither switch matches
            // and no image is loaded for this bind.
            int num = -1;
            if(data.get(position).containsKey("EventType"))
            switch (data.get(position).getString("EventType")){
                case "Berlin Chapel" : num = 0;break;
                case "Sherman Dining": num = 1;break;
                case "Int'l Lounge": num = 2;break;
                case "Chabad House": num = 3;break;
                case "Beis Midrash": num = 4;break;
                case "JLIC House": num = 5;break;
                case "Custom Location":num = 6;break;
            }
            switch (num){
                case 0:drawImage(R.drawable.beis,position);break;
                case 1:drawImage(R.drawable.sherman,position);break;
                case 2:drawImage(R.drawable.int_l,position);break;
                case 3:drawImage(R.drawable.chabad,position);break;
                case 4:drawImage(R.drawable.beis_m,position);break;
                case 5:drawImage(R.drawable.jlic,position);break;
                case 6:drawImage(R.drawable.custom,position);break;
            }
            setColor(position);
        }
        /**
         * Tints the icon and the row's colour band with the same random colour, then loads the
         * drawable into the icon. side is the square root of MAX_HEIGHT × MAX_WIDTH rounded up,
         * 100 here, so the image is resized to 100 × 100 and fitted inside without cropping.
         */
        private void drawImage(int drawable,int position){
            double area = MAX_HEIGHT * MAX_WIDTH;
            final int side = (int) Math.ceil(Math.sqrt(area));
            event_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Math.random() lies in [0, 1), so the product lies in [0, 12) and the cast yields 0
            // to 11, one per branch below. The choice is redrawn at every bind, so a row can
            // change colour when it is bound again.
            int i = (int) (Math.random() * 12);
            if (i == 0) {
                // SRC_IN keeps the icon's shape but paints all its visible pixels in the band
                // colour.
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color), PorterDuff.Mode.SRC_IN);
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color));
            } else if(i == 1){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.bottom_color));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.bottom_color), PorterDuff.Mode.SRC_IN);
            }else if(i == 2){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_1));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_1), PorterDuff.Mode.SRC_IN);
            }else if(i == 3){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_2));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_2), PorterDuff.Mode.SRC_IN);
            }else if(i == 4){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_3));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_3), PorterDuff.Mode.SRC_IN);
            }else if(i == 5){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_4));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_4), PorterDuff.Mode.SRC_IN);
            }else if(i == 6){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_5));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_5), PorterDuff.Mode.SRC_IN);
            }else if(i == 7){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_6));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_6), PorterDuff.Mode.SRC_IN);
            }else if(i == 8){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_7));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_7), PorterDuff.Mode.SRC_IN);
            }else if(i == 9){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_8));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_8), PorterDuff.Mode.SRC_IN);
            }else if(i == 10){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_9));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_9), PorterDuff.Mode.SRC_IN);
            }else if(i == 11){
                liner_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.top_color_10));
                event_icon.setColorFilter(ContextCompat.getColor(context,R.color.top_color_10), PorterDuff.Mode.SRC_IN);
            }
            // placeholder shows no_image while loading and error keeps it if the load fails; the
            // colour filter set above still applies to whichever image is shown.
            Picasso.get().load(drawable).transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT)).resize(side, side).centerInside().placeholder(R.drawable.no_image).error(R.drawable.no_image).into(event_icon);
        }

        private void setColor(int pos) {
            int maxColor =context.getResources().getColor(R.color.top_color_1);
            int mutiplier = data.size();
            int red = maxColor*pos/mutiplier;
            int green = maxColor*(mutiplier-pos)/mutiplier;
            int blue = 0;
            int color = Color.rgb(red, green, blue);
        }
    }
}
