/*
 * Epoxy model for the chats_fragment_holder layout. The nested Holder looks up six views once in
 * bindView and hands them out through static getters. bind() colours the sticker block, sets the
 * header text, loads stickerUrl into the chat anchor image with Glide and attaches the three click
 * listeners. Attributes marked DoNotHash (listeners, Glide options, greyFlag, width, bgcolor,
 * fragmentManager) are left out of Epoxy's change detection. If only those values change, Epoxy
 * does not treat the item as changed.
 */
package com.priviBex.main.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.SignInButton;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.chats_fragment_holder)
public abstract class ChatsFragmentModel extends EpoxyModelWithHolder<ChatsFragmentModel.Holder> {

    @EpoxyAttribute
    public
    String stickerUrl;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener clickListener;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener chatsHelpListener;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public View.OnClickListener signInListener;

    @EpoxyAttribute
    public String chatsTeaserUrl;

    @EpoxyAttribute
    public String chatsTeaserText;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public RequestOptions myGlideOptionsDownSample;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public Boolean greyFlag;

    @EpoxyAttribute
    public String tvheader;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public int width;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public int bgcolor;

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    public FragmentManager fragmentManager;


    @Override
    public void bind(Holder holder) {
        if (greyFlag != null && greyFlag) {

        }

        // bgcolor is a packed ARGB int; the default 0 has zero alpha, so the block becomes fully
        // transparent unless a colour is set.
        Holder.getLargeBlockStickersLayout(holder).setBackgroundColor(bgcolor);
        Holder.getInstructionsHeader(holder).setText(tvheader);

        // Uri.parse rejects a null string, so stickerUrl must be set before binding.
        // thumbnail(0.3f) first shows a copy at 30% of the full size, and the progress placeholder
        // covers the time before either image is ready.
        RequestBuilder<Drawable> stickerUrl1 = Glide.with(Holder.getChatAnchor(holder))
                .load(Uri.parse(stickerUrl))
                .fitCenter()
                .thumbnail(0.3f)
                .placeholder(R.drawable.progress_animation)
                .downsample(DownsampleStrategy.FIT_CENTER);
        // The request is tied to the chat anchor view, so a new bind into the same view replaces
        // the previous load.
        stickerUrl1.into(Holder.getChatAnchor(holder));

        // The sticker image and the sign-in text share one click listener, so a tap on either
        // gives the same result.
        Holder.getChatAnchor(holder).setOnClickListener(clickListener);
        Holder.getSignInText(holder).setOnClickListener(clickListener);
        Holder.getTeaserHeader(holder).setOnClickListener(chatsHelpListener);
        Holder.getSignInButton(holder).setOnClickListener(signInListener);


    }

    /**
     * bindView runs once per inflated view, and bind() relies on it: any id missing from the
     * layout leaves its field null and makes the matching getter call in bind() fail.
     */
    public static class Holder extends EpoxyHolder {

        private ImageView chatanchor;
        private TextView tvinstructionsheader;
        private RelativeLayout linlaylargeblockstickers;
        private TextView tvsignin;
        private TextView teaserheader;
        private SignInButton sign_in_button;

        @Override
        public void bindView(View itemView) {

            chatanchor = itemView.findViewById(R.id.chatanchor);
            linlaylargeblockstickers = itemView.findViewById(R.id.linlaylargeblockstickers);
            tvinstructionsheader = itemView.findViewById(R.id.tvinstructionsheader);
            tvsignin = itemView.findViewById(R.id.tvsignin);
            teaserheader = itemView.findViewById(R.id.teaserheader);
            sign_in_button = itemView.findViewById(R.id.sign_in_button);

        }

        public static RelativeLayout getLargeBlockStickersLayout(Holder holder) {
            return holder.linlaylargeblockstickers;
        }

        public static TextView getInstructionsHeader(Holder holder) {
            return holder.tvinstructionsheader;
        }

        public static ImageView getChatAnchor(Holder holder) {
            return holder.chatanchor;
        }

        public static TextView getSignInText(Holder holder) {
            return holder.tvsignin;
        }

        public static TextView getTeaserHeader(Holder holder) {
            return holder.teaserheader;
        }

        public static SignInButton getSignInButton(Holder holder) {
            return holder.sign_in_button;
        }

    }

}
