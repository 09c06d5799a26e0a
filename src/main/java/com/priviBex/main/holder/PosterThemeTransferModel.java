/*
 * Fills one feed row that shows a headline, a description, six poster images each with a name and
 * a source label, and a link to search for more. Callers set the content and click handlers as
 * Epoxy attributes; bind copies them onto views that the nested Holder looked up once in bindView
 * when the row's view was created. Poster images load through Glide with the caller's
 * RequestOptions plus a thumbnail, a placeholder drawable and immediate priority. Attributes
 * marked DoNotHash are left out of the comparison Epoxy uses to decide whether a changed model
 * needs rebinding.
 */
package com.priviBex.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.priviBex.main.R;

/**
 * The layout named here is inflated for each row, and every id looked up in Holder.bindView must
 * exist in it with a matching view type.
 */
@EpoxyModelClass(layout = R.layout.homefeeds_theme_transfer)
public abstract class PosterThemeTransferModel extends EpoxyModelWithHolder<PosterThemeTransferModel.Holder> {

    private final String TAG = "StatusUpdatesModel";
    /**
     * Plain attributes take part in Epoxy's change check, so a new value in any of these strings
     * or ints makes the row bind again.
     */
    @EpoxyAttribute
    public String userId;
    @EpoxyAttribute
    public String userName;
    @EpoxyAttribute
    public String contentType;
    @EpoxyAttribute
    public int sectionIndex;
    @EpoxyAttribute()
    public int position;
    /**
     * DoNotHash keeps this and the other marked fields out of equals and hashCode: a new listener
     * or options object on each rebuild does not alone cause a rebind, and by the same rule
     * changing only such a field leaves the row showing the old one until another attribute
     * changes.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public Context context;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions requestOptions;
    /**
     * posterClickListenerN is set on posterImageViewN; passing null leaves that image with no
     * click handler.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener1;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener2;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener3;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener4;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener5;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener posterClickListener6;
    /**
     * sourceClickListenerN is set on the Nth source name label, not on the image.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener1;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener2;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener3;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener4;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener5;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener sourceClickListener6;
    /**
     * Set on the search text view whose wording depends on contentType.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener searchExternalClickListener;
    @EpoxyAttribute
    public String headline;
    @EpoxyAttribute
    public String detailedText;
    /**
     * posterImageUrlN is the load source for posterImageViewN; the numbers of the URL, name,
     * source and listener fields line up one to one.
     */
    @EpoxyAttribute
    public String posterImageUrl1;
    @EpoxyAttribute
    public String posterImageUrl2;
    @EpoxyAttribute
    public String posterImageUrl3;
    @EpoxyAttribute
    public String posterImageUrl4;
    @EpoxyAttribute
    public String posterImageUrl5;
    @EpoxyAttribute
    public String posterImageUrl6;
    @EpoxyAttribute
    public String posterName1;
    @EpoxyAttribute
    public String posterName2;
    @EpoxyAttribute
    public String posterName3;
    @EpoxyAttribute
    public String posterName4;
    @EpoxyAttribute
    public String posterName5;
    @EpoxyAttribute
    public String posterName6;
    @EpoxyAttribute
    public String sourceName1;
    @EpoxyAttribute
    public String sourceName2;
    @EpoxyAttribute
    public String sourceName3;
    @EpoxyAttribute
    public String sourceName4;
    @EpoxyAttribute
    public String sourceName5;
    @EpoxyAttribute
    public String sourceName6;
    @EpoxyAttribute
    public String extraText1;
    @EpoxyAttribute
    public String extraText2;
    @EpoxyAttribute
    public String extraText3;
    @EpoxyAttribute
    public String extraText4;
    /**
     * Every text and listener is written on each call, null values included, so a recycled view
     * never keeps content from the model it showed before.
     */
    @Override
    public void bind(Holder holder) {

        // Texts are set from the attributes as they stand; a TextView given null shows empty text.
        Holder.getHeadlinePoster(holder).setText(headline);
        Holder.getDetailedText(holder).setText(detailedText);
        Holder.getTvPosterName1(holder).setText(posterName1);
        Holder.getTvPosterName2(holder).setText(posterName2);
        Holder.getTvPosterName3(holder).setText(posterName3);
        Holder.getTvPosterName4(holder).setText(posterName4);
        Holder.getTvPosterName5(holder).setText(posterName5);
        Holder.getTvPosterName6(holder).setText(posterName6);
        Holder.getTvSourceName1(holder).setText(sourceName1);
        Holder.getTvSourceName2(holder).setText(sourceName2);
        Holder.getTvSourceName3(holder).setText(sourceName3);
        Holder.getTvSourceName4(holder).setText(sourceName4);
        Holder.getTvSourceName5(holder).setText(sourceName5);
        Holder.getTvSourceName6(holder).setText(sourceName6);
        // Source labels take their listeners right after their text, so each label's content and
        // behaviour come from the same index N.
        Holder.getTvSourceName1(holder).setOnClickListener(sourceClickListener1);
        Holder.getTvSourceName2(holder).setOnClickListener(sourceClickListener2);
        Holder.getTvSourceName3(holder).setOnClickListener(sourceClickListener3);
        Holder.getTvSourceName4(holder).setOnClickListener(sourceClickListener4);
        Holder.getTvSourceName5(holder).setOnClickListener(sourceClickListener5);
        Holder.getTvSourceName6(holder).setOnClickListener(sourceClickListener6);

        // contentType is null-checked first so a missing type takes the else branch; the match is
        // exact and case-sensitive, so "Posters" gives the posters wording while "posters" or null
        // gives the images wording.
        if(contentType != null && contentType.equals("Posters")){
            Holder.getTvSearchExternal(holder).setText("Search more posters");
        }
        else{
            Holder.getTvSearchExternal(holder).setText("Search more images");
        }
        // Glide.with on the target view ties the request to that view's lifecycle, and loading
        // into an ImageView that is being reused cancels the request it had before, so fast
        // scrolling does not leave a stale image. requestOptions is applied first, so the
        // placeholder and priority set after it win over any such values it holds. thumbnail(0.3f)
        // shows a copy at 30% of the size the full request loads, e.g. 300 by 150 pixels when the
        // full load is 1000 by 500.
        Glide.with(Holder.getPosterImageView1(holder)).load(posterImageUrl1).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView1(holder));
        // The other five images repeat the same request with their own URL and view.
        Glide.with(Holder.getPosterImageView2(holder)).load(posterImageUrl2).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView2(holder));
        Glide.with(Holder.getPosterImageView3(holder)).load(posterImageUrl3).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView3(holder));
        Glide.with(Holder.getPosterImageView4(holder)).load(posterImageUrl4).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView4(holder));
        Glide.with(Holder.getPosterImageView5(holder)).load(posterImageUrl5).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView5(holder));
        Glide.with(Holder.getPosterImageView6(holder)).load(posterImageUrl6).apply(requestOptions).thumbnail(0.3f).placeholder(R.drawable.progress_animation).priority(Priority.IMMEDIATE).into(Holder.getPosterImageView6(holder));
        // Each view keeps only the listener given last, so rebinding replaces rather than stacks
        // the poster click handlers.
        Holder.getPosterImageView1(holder).setOnClickListener(posterClickListener1);
        Holder.getPosterImageView2(holder).setOnClickListener(posterClickListener2);
        Holder.getPosterImageView3(holder).setOnClickListener(posterClickListener3);
        Holder.getPosterImageView4(holder).setOnClickListener(posterClickListener4);
        Holder.getPosterImageView5(holder).setOnClickListener(posterClickListener5);
        Holder.getPosterImageView6(holder).setOnClickListener(posterClickListener6);
        Holder.getTvSearchExternal(holder).setOnClickListener(searchExternalClickListener);

    }

    /**
     * Holds references to the row's views, found once in bindView, so bind can reach them without
     * searching the view tree on every call. Fields are private; the outer model reads them
     * through the static getters, which take the holder as an argument.
     */
    public static class Holder extends EpoxyHolder {
        private TextView headlineposter;
        private TextView detailedtext;
        private RelativeLayout rellayimagewithname1;
        private RelativeLayout rellayimagewithname2;
        private RelativeLayout rellayimagewithname3;
        private RelativeLayout rellayimagewithname4;
        private RelativeLayout rellayimagewithname5;
        private RelativeLayout rellayimagewithname6;
        private ImageView posterImageView1;
        private ImageView posterImageView2;
        private ImageView posterImageView3;
        private ImageView posterImageView4;
        private ImageView posterImageView5;
        private ImageView posterImageView6;
        private TextView tvpostername1;
        private TextView tvpostername2;
        private TextView tvpostername3;
        private TextView tvpostername4;
        private TextView tvpostername5;
        private TextView tvpostername6;
        private TextView tvsourcename1;
        private TextView tvsourcename2;
        private TextView tvsourcename3;
        private TextView tvsourcename4;
        private TextView tvsourcename5;
        private TextView tvsourcename6;
        private TextView tvsearchExternal;

        /**
         * Each static getter returns the field filled by bindView; it is null before bindView runs
         * or when the layout has no view with that id.
         */
        public static TextView getHeadlinePoster(PosterThemeTransferModel.Holder holder){
            return holder.headlineposter;
        }
        public static TextView getDetailedText(PosterThemeTransferModel.Holder holder){
            return holder.detailedtext;
        }
        public static TextView getTvSourceName3(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename3;
        }
        public static TextView getTvSourceName4(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename4;
        }
        public static TextView getTvSourceName5(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename5;
        }
        public static TextView getTvSourceName6(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename6;
        }
        public static TextView getTvSearchExternal(PosterThemeTransferModel.Holder holder){
            return holder.tvsearchExternal;
        }
        public static ImageView getPosterImageView1(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView1;
        }
        public static ImageView getPosterImageView2(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView2;
        }
        public static ImageView getPosterImageView3(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView3;
        }
        public static ImageView getPosterImageView4(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView4;
        }
        public static ImageView getPosterImageView5(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView5;
        }
        public static TextView getTvPosterName1(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername1;
        }
        public static ImageView getPosterImageView6(PosterThemeTransferModel.Holder holder){
            return holder.posterImageView6;
        }
        public static TextView getTvPosterName2(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername2;
        }
        public static TextView getTvPosterName3(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername3;
        }
        public static TextView getTvPosterName4(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername4;
        }
        public static TextView getTvPosterName5(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername5;
        }
        public static TextView getTvPosterName6(PosterThemeTransferModel.Holder holder){
            return holder.tvpostername6;
        }
        public static TextView getTvSourceName1(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename1;
        }
        public static TextView getTvSourceName2(PosterThemeTransferModel.Holder holder){
            return holder.tvsourcename2;
        }
        /**
         * Epoxy calls this once with the inflated row view before any bind; each cast throws
         * ClassCastException if an id refers to a view of another type, while an id not found in
         * the layout leaves its field null, and bind then throws NullPointerException for any such
         * view it uses.
         */
        @Override
        public void bindView(View itemView) {

            headlineposter = (TextView)itemView.findViewById(R.id.headlineposter);
            detailedtext = (TextView)itemView.findViewById(R.id.detailedtext);
            posterImageView1 = (ImageView)itemView.findViewById(R.id.posterImageView1);
            posterImageView2 = (ImageView)itemView.findViewById(R.id.posterImageView2);
            posterImageView3 = (ImageView)itemView.findViewById(R.id.posterImageView3);
            posterImageView4 = (ImageView)itemView.findViewById(R.id.posterImageView4);
            posterImageView5 = (ImageView)itemView.findViewById(R.id.posterImageView5);
            posterImageView6 = (ImageView)itemView.findViewById(R.id.posterImageView6);
            tvpostername1 = (TextView) itemView.findViewById(R.id.tvpostername1);
            tvpostername2 = (TextView) itemView.findViewById(R.id.tvpostername2);
            tvpostername3 = (TextView) itemView.findViewById(R.id.tvpostername3);
            tvpostername4 = (TextView) itemView.findViewById(R.id.tvpostername4);
            tvpostername5 = (TextView) itemView.findViewById(R.id.tvpostername5);
            tvpostername6 = (TextView) itemView.findViewById(R.id.tvpostername6);
            tvsourcename1 = (TextView) itemView.findViewById(R.id.tvsourcename1);
            tvsourcename2 = (TextView) itemView.findViewById(R.id.tvsourcename2);
            tvsourcename3 = (TextView) itemView.findViewById(R.id.tvsourcename3);
            tvsourcename4 = (TextView) itemView.findViewById(R.id.tvsourcename4);
            tvsourcename5 = (TextView) itemView.findViewById(R.id.tvsourcename5);
            tvsourcename6 = (TextView) itemView.findViewById(R.id.tvsourcename6);
            rellayimagewithname1 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname1);
            rellayimagewithname2 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname2);
            rellayimagewithname3 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname3);
            rellayimagewithname4 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname4);
            rellayimagewithname5 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname5);
            rellayimagewithname6 = (RelativeLayout) itemView.findViewById(R.id.rellayimagewithname6);
            tvsearchExternal = (TextView) itemView.findViewById(R.id.tvsearchExternal);

        }
    }
}
