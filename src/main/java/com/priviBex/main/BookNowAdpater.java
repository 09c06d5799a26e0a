/*
 * Binds a list of local movie records to cards, each showing a thumbnail built from the record's
 * anchor and three booking icons. onBindViewHolder loads the image with Glide, tags each icon with
 * the position, and calls setlistener. setlistener attaches click listeners that look up a URL in
 * the record's booking map by a fixed key and open it with an ACTION_VIEW intent.
 */
package com.priviBex.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priviBex.main.data.MoviesNowDbLocal;

import java.util.List;

public class BookNowAdpater extends RecyclerView.Adapter<BookNowAdpater.BookNowViewHolder>{

    /**
     * This context is used both to load thumbnails and to start the booking intents.
     */
    private Context booknowctx;
    /**
     * The list is kept as passed, so changes to it show only after the adapter is notified.
     */
    private List<MoviesNowDbLocal> bookMoviesList;



    public BookNowAdpater(List<MoviesNowDbLocal> moviesnowdblocallist,Context ctx){
        this.bookMoviesList=moviesnowdblocallist;
        this.booknowctx=ctx;
    }

    @NonNull
    @Override
    public BookNowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booknowview,viewGroup,false);
        return new BookNowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookNowViewHolder bookNowViewHolder, final int i) {
        // load the movie's YouTube thumbnail and tag the booking buttons with the position
            String ancger =bookMoviesList.get(i).getAnchor();
            // The anchor is inserted as a path segment between the fixed thumbnail prefix and the
            // hqdefault.jpg suffix.
            String strComb = "https://img.youtube.com/vi/" +  ancger + "/hqdefault.jpg";
            Glide.with(booknowctx).load(strComb).into(bookNowViewHolder.getBookingPicBanner());
            bookNowViewHolder.getBmsImageView().setTag(i);
            bookNowViewHolder.getJustTicketsView().setTag(i);
            bookNowViewHolder.getTicketNewView().setTag(i);
            // Listeners are set again on every bind because holders are recycled, so each click
            // uses the movie bound most recently.
            setlistener(bookNowViewHolder,bookMoviesList.get(i));

    }

    @Override
    public int getItemCount() {
        return bookMoviesList.size();
    }

    /**
     * The banner and the three icon views are found once per inflated row, so later binds reuse
     * them.
     */
    public class BookNowViewHolder extends RecyclerView.ViewHolder{

        private ImageView bookingpicbanner;
        private ImageView bmsimageview,justtickesview,ticketnewview;
        public BookNowViewHolder(@NonNull View itemView) {
            super(itemView);

            bookingpicbanner=(ImageView)itemView.findViewById(R.id.movieforbooking);
            bmsimageview=(ImageView)itemView.findViewById(R.id.bookingviewbms);
            justtickesview=(ImageView)itemView.findViewById(R.id.bookingviewjut);
            ticketnewview=(ImageView)itemView.findViewById(R.id.bookingviewtn);

        }

        public ImageView getTicketNewView() {
            return ticketnewview;
        }

        public ImageView getJustTicketsView() {
            return justtickesview;
        }

        public ImageView getBmsImageView() {
            return bmsimageview;
        }

        public ImageView getBookingPicBanner(){
            return bookingpicbanner;
        }
    }


    /**
     * Each listener reads its URL from the captured movie, not from the position tag on the view.
     */
    public void setlistener(final BookNowViewHolder bookNowViewHolder, final MoviesNowDbLocal movie){
         bookNowViewHolder.getBmsImageView().setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Integer i=(Integer)view.getTag();
                 String value;
                 // A missing booking map or key, a null URL, or no app to handle the URI all
                 // throw, and the empty catch means the tap then does nothing.
                 try{
                     value=movie.getBooking().get("Bookmyshow");
                     Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(value));
                     booknowctx.startActivity(intent);

                 }catch(Exception e){

                 }

             }
         });
        bookNowViewHolder.getJustTicketsView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer i=(Integer)view.getTag();
                String value;
                try{
                    // This works as in the first listener, using a different fixed key.
                    value=movie.getBooking().get("Justtickets");
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(value));
                    booknowctx.startActivity(intent);

                }catch(Exception e){

                }

            }
        });
        bookNowViewHolder.getTicketNewView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer i=(Integer)view.getTag();
                String value;
                try{
                    // This works as in the first listener, using the third fixed key.
                    value=movie.getBooking().get("Ticketnew");
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(value));
                    booknowctx.startActivity(intent);

                }catch(Exception e){

                }

            }
        });
    }
}
