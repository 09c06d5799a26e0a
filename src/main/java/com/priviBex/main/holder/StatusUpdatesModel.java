/*
 * Binds one home-feed row of three images, each with a caption, plus a headline and optional name
 * overlays, and adapts sizing, hint text and buttons to the content type. Epoxy creates a Holder,
 * whose bindView looks up the views once. Epoxy then calls bind with the model's attributes each
 * time the row is shown or recycled. bind sizes the images, loads them with Glide, shows or hides
 * the name overlays and wires tap listeners. For Status content it also wires long clicks that
 * call setStatusShare, which renders the pressed image with its overlay to a PNG and opens a share
 * sheet.
 */
package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.R;
import com.priviBex.main.StrokedTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@EpoxyModelClass(layout = R.layout.homefeeds_status_updates)
public abstract class StatusUpdatesModel extends EpoxyModelWithHolder<StatusUpdatesModel.Holder> {
    private final String TAG = "StatusUpdatesModel";
    /**
     * DoNotHash keeps this field out of equals and hashCode, so Epoxy's diffing ignores it;
     * intentContext must be an Activity because setStatusShare casts it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public Context intentContext;
    /**
     * Base directory under which setStatusShare writes stickers/forshare.png.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public String filesdir;
    /**
     * Pixel size applied to all three image views for the Songs, Status, StickEdits and CardEdits
     * types; any other or null type leaves the sizes unchanged.
     */
    @EpoxyAttribute
    public int mWidth, mHeight;
    /**
     * These hashed attributes decide whether Epoxy treats the model as changed and rebinds it;
     * mContentType selects the branch in bind, and mStatusName is shown on the overlays only when
     * longer than two characters.
     */
    @EpoxyAttribute
    public String headline, statusImageView1Url, statusImageView2Url, statusImageView3Url, text1, text2, text3, mContentType, mStatusName;
    /**
     * Glide options shared by all three image loads.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions myGlideOptionsDownSampleCollage;
    /**
     * Plain taps on images 1 to 3; bind sets them on every call whatever the type, and a null
     * value clears the tap handler.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener statusclickListener1, statusclickListener2, statusclickListener3;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public FirebaseAnalytics mFirebaseAnalytics;
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnLongClickListener statuslongclickListener1, statuslongclickListener2, statuslongclickListener3;
    /**
     * addNameclickListener goes on the customize button only for Status, StickEdits and CardEdits;
     * clearNameclickListener goes on the clear button only when a name is shown.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener addNameclickListener, clearNameclickListener;

    /**
     * Epoxy may hand over a holder last bound to another model, so each branch sets visibility,
     * text and listeners explicitly instead of relying on the layout's defaults.
     */
    @Override
    public void bind(@NonNull final Holder holder) {

        Holder.getHeadline(holder).setText(headline);
        Holder.getStatusTv1(holder).setText(text1);
        Holder.getStatusTv2(holder).setText(text2);
        Holder.getStatusTv3(holder).setText(text3);
        // Songs: fixed image size, the external-links notice, no customize button and no name
        // overlays; the name block further down runs afterwards and shows the overlays again when
        // mStatusName is long enough.
        if (mContentType !=null && mContentType.equals("Songs")) {
            Holder.getStatusImageView1(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView2(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView3(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView1(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView2(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView3(holder).getLayoutParams().width = mWidth;
            Holder.getTxExternalLinks(holder).setVisibility(View.VISIBLE);
            Holder.getTxExternalLinks(holder).setText("Links open to external sites / apps");
            Holder.getCustomizeLinksButton(holder).setVisibility(View.GONE);
            Holder.getTvStatusName1(holder).setVisibility(View.GONE);
            Holder.getTvStatusName2(holder).setVisibility(View.GONE);
            Holder.getTvStatusName3(holder).setVisibility(View.GONE);
        } else if (mContentType !=null && mContentType.equals("Status")) {
            Holder.getStatusImageView1(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView2(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView3(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView1(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView2(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView3(holder).getLayoutParams().width = mWidth;
            Holder.getTxExternalLinks(holder).setVisibility(View.GONE);
            Holder.getCustomizeLinksButton(holder).setVisibility(View.VISIBLE);
            Holder.getCustomizeLinksButton(holder).setOnClickListener(addNameclickListener);

        } else if (mContentType != null && (mContentType.equals("StickEdits") || mContentType.equals("CardEdits"))) {
            Holder.getStatusImageView1(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView2(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView3(holder).getLayoutParams().height = mHeight;
            Holder.getStatusImageView1(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView2(holder).getLayoutParams().width = mWidth;
            Holder.getStatusImageView3(holder).getLayoutParams().width = mWidth;
            // For example, "StickEdits" gives "Tap sticker to edit & add text" and "CardEdits"
            // gives "Tap card to edit & add text".
            if (mContentType.equals("StickEdits")) {
                Holder.getTxExternalLinks(holder).setText("Tap sticker to edit & add text");
            } else if (mContentType.equals("CardEdits")) {
                Holder.getTxExternalLinks(holder).setText("Tap card to edit & add text");
            }
            Holder.getTxExternalLinks(holder).setVisibility(View.VISIBLE);
            Holder.getCustomizeLinksButton(holder).setVisibility(View.GONE);
            Holder.getCustomizeLinksButton(holder).setOnClickListener(addNameclickListener);
        }

        // Each image loads its URL with the shared options, showing the progress placeholder and
        // then a thumbnail at 30% of full size; into() replaces any earlier request on that view,
        // which matters when the holder is recycled.
        Glide.with(Holder.getStatusImageView1(holder))
                .load(statusImageView1Url)
                .apply(myGlideOptionsDownSampleCollage)
                .thumbnail(0.3f)
                .placeholder(R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(Holder.getStatusImageView1(holder));

        Glide.with(Holder.getStatusImageView2(holder))
                .load(statusImageView2Url)
                .apply(myGlideOptionsDownSampleCollage)
                .thumbnail(0.3f)
                .placeholder(R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(Holder.getStatusImageView2(holder));

        Glide.with(Holder.getStatusImageView3(holder))
                .load(statusImageView3Url)
                .apply(myGlideOptionsDownSampleCollage)
                .thumbnail(0.3f)
                .placeholder(R.drawable.progress_animation)
                .priority(Priority.IMMEDIATE)
                .into(Holder.getStatusImageView3(holder));

        // A name of three or more characters appears on all three overlays, the button reads "
        // Edit name" and the clear button shows; "Al" (length 2), " " or null falls to the else
        // branch, which hides the overlays and reads " Add name".
        if (mStatusName != null && !mStatusName.equals(" ") && mStatusName.length()>2) {
            Holder.getTvStatusName1(holder).setVisibility(View.VISIBLE);
            Holder.getTvStatusName1(holder).setText(mStatusName);
            Holder.getTvStatusName2(holder).setVisibility(View.VISIBLE);
            Holder.getTvStatusName2(holder).setText(mStatusName);
            Holder.getTvStatusName3(holder).setVisibility(View.VISIBLE);
            Holder.getTvStatusName3(holder).setText(mStatusName);
            Holder.getCustomizeLinksButton(holder).setText(" Edit name");
            Holder.getClearNameButton(holder).setVisibility(View.VISIBLE);
            Holder.getClearNameButton(holder).setOnClickListener(clearNameclickListener);
        } else {
            Holder.getTvStatusName1(holder).setVisibility(View.GONE);
            Holder.getTvStatusName2(holder).setVisibility(View.GONE);
            Holder.getTvStatusName3(holder).setVisibility(View.GONE);
            Holder.getCustomizeLinksButton(holder).setText(" Add name");
            Holder.getClearNameButton(holder).setVisibility(View.GONE);
        }

        Holder.getStatusImageView1(holder).setOnClickListener(statusclickListener1);
        Holder.getStatusImageView2(holder).setOnClickListener(statusclickListener2);
        Holder.getStatusImageView3(holder).setOnClickListener(statusclickListener3);
        // For status content, a long click on an image shares it together with its name overlay.
        if (mContentType !=null && mContentType.equals("Status")) {
            // Each handler renders the matching image-with-name container rather than the bare
            // ImageView; returning false leaves the long press unconsumed.
            Holder.getStatusImageView1(holder).setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    setStatusShare(Holder.getRellayImageWithName1(holder), holder);
                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_LongClicked_1");
                    return false;
                }
            });
            Holder.getStatusImageView2(holder).setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    setStatusShare(Holder.getRellayImageWithName2(holder), holder);
                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_LongClicked_2");
                    return false;
                }
            });
            Holder.getStatusImageView3(holder).setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    setStatusShare(Holder.getRellayImageWithName3(holder), holder);
                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_LongClicked_3");
                    return false;
                }
            });
        } else {
            // Clearing the handlers stops a holder recycled from a Status row from sharing images
            // for other content types.
            Holder.getStatusImageView1(holder).setOnLongClickListener(null);
            Holder.getStatusImageView2(holder).setOnLongClickListener(null);
            Holder.getStatusImageView3(holder).setOnLongClickListener(null);
        }
    }

    // Renders the given layout into stickers/forshare.png and opens the share sheet for it.
    private void setStatusShare(RelativeLayout rLayout, Holder holder) {
        // Any exception is caught at the end and only logged, so a failed share leaves the row
        // unchanged; examples are a ClassCastException when intentContext is not an Activity or an
        // IOException while writing.
        try {
            // The same file is overwritten on every share, so only the latest render exists.
            File f = new File(filesdir + "/stickers/" +
                    "forshare.png");
            if (!f.exists()) {
                try {
                    // mkdir creates only the stickers directory itself, so filesdir must already
                    // exist.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdir();
                    }
                    f.createNewFile();

                } catch (IOException e) {
                }
            }
            FileOutputStream out = null;
            try {
                // The container and its name overlay are rendered into a bitmap, which is stored
                // on the holder and written out as PNG; PNG is lossless, so the quality argument
                // 100 has no effect.
                rLayout.buildDrawingCache();
                Holder.setImageBitmap(holder, Bitmap.createBitmap(rLayout.getDrawingCache()));
                out = new FileOutputStream(f);
                Holder.getImageBitmap(holder).compress(
                        Bitmap.CompressFormat.PNG, 100, out);
                rLayout.destroyDrawingCache();

            } finally {
                if (out != null) {
                    out.close();
                }
            }
            out.close();

            // The Activity cast is why intentContext must be an Activity. The stream is a content
            // URI naming forshare.png rather than the file path, so the receiving app reads the
            // image through that provider.
            Intent share = ShareCompat.IntentBuilder.from((Activity) intentContext)
                    .setText("For daily status updates get the Flickchat app https://flickchat.example/get")
                    .setType("image/*")
                    .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.png"))
                    .getIntent();
            intentContext.startActivity(share);
        } catch (Exception e) {
            AppHelper.logException("Exception with file share ", e);
        }
    }

    /**
     * Holds the row's view references, found once in bindView, and the bitmap last rendered for
     * sharing; bind reaches them only through the static accessors.
     */
    public static class Holder extends EpoxyHolder {

        /**
         * Last render produced by setStatusShare; every share overwrites it.
         */
        private Bitmap imageBitmap;
        private TextView headline, statustv1, statustv2, statustv3, txexternallinks;

        private ImageView statusImageView1, statusImageView2, statusImageView3;
        private Button btcustomizelinks, btclearname;
        /**
         * Containers that wrap each image with its name overlay; setStatusShare renders these, not
         * the ImageViews, for sharing.
         */
        private RelativeLayout rellayimagewithname1, rellayimagewithname2, rellayimagewithname3;
        /**
         * Name overlays shown over the three images when mStatusName is long enough.
         */
        private StrokedTextView tvstatusname1, tvstatusname2, tvstatusname3;

        public static TextView getHeadline(Holder holder)
        {
            return holder.headline;
        }
        public static TextView getStatusTv1(Holder holder)
        {
            return holder.statustv1;
        }
        public static StrokedTextView getTvStatusName2(Holder holder)
        {
            return holder.tvstatusname2;
        }
        public static StrokedTextView getTvStatusName3(Holder holder)
        {
            return holder.tvstatusname3;
        }
        public static Button getClearNameButton(Holder holder) {
            return holder.btclearname;
        }
        public static RelativeLayout getRellayImageWithName1(Holder holder) {
            return holder.rellayimagewithname1;
        }
        public static RelativeLayout getRellayImageWithName2(Holder holder) {
            return holder.rellayimagewithname2;
        }
        public static RelativeLayout getRellayImageWithName3(Holder holder) {
            return holder.rellayimagewithname3;
        }
        public static Bitmap getImageBitmap(Holder holder) { return holder.imageBitmap; }
        /**
         * Returns the bitmap it stored, so a call can also serve as an expression.
         */
        public static Bitmap setImageBitmap( Holder holder, Bitmap bitmap ) { return holder.imageBitmap = bitmap; }

        public static TextView getStatusTv2(Holder holder)
        {
            return holder.statustv2;
        }
        public static TextView getStatusTv3(Holder holder)
        {
            return holder.statustv3;
        }
        public static ImageView getStatusImageView1(Holder holder)
        {
            return holder.statusImageView1;
        }
        public static ImageView getStatusImageView2(Holder holder)
        {
            return holder.statusImageView2;
        }
        public static ImageView getStatusImageView3(Holder holder)
        {
            return holder.statusImageView3;
        }
        public static TextView getTxExternalLinks(Holder holder) {
            return holder.txexternallinks;
        }
        public static Button getCustomizeLinksButton(Holder holder) {
            return holder.btcustomizelinks;
        }
        public static StrokedTextView getTvStatusName1(Holder holder) {
            return holder.tvstatusname1;
        }

        /**
         * Epoxy calls this once when the row's view is created. Each id must exist in the bound
         * layout, because findViewById returns null for a missing id and bind would then fail on
         * that view.
         */
        @Override
        public void bindView(@NonNull View itemView) {
            headline = itemView.findViewById(R.id.headline);
            statusImageView1 = itemView.findViewById(R.id.statusImageView1);
            statusImageView2 = itemView.findViewById(R.id.statusImageView2);
            statusImageView3 = itemView.findViewById(R.id.statusImageView3);

            statusImageView1.isLongClickable();
            statusImageView2.isLongClickable();
            statusImageView3.isLongClickable();

            statustv1 = itemView.findViewById(R.id.statustv1);
            statustv2 = itemView.findViewById(R.id.statustv2);
            statustv3 = itemView.findViewById(R.id.statustv3);

            txexternallinks = itemView.findViewById(R.id.txexternallinks);
            btcustomizelinks = itemView.findViewById(R.id.btcustomizelinks);
            btclearname = itemView.findViewById(R.id.btclearname);
            tvstatusname1 = itemView.findViewById(R.id.tvstatusname1);
            tvstatusname2 = itemView.findViewById(R.id.tvstatusname2);
            tvstatusname3 = itemView.findViewById(R.id.tvstatusname3);

            rellayimagewithname1 = itemView.findViewById(R.id.rellayimagewithname1);
            rellayimagewithname2 = itemView.findViewById(R.id.rellayimagewithname2);
            rellayimagewithname3 = itemView.findViewById(R.id.rellayimagewithname3);

        }
    }

}
