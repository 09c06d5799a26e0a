package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * A builder interface to generate Epoxy models from {@link ChatsFragmentModel}.
 */
public interface ChatsFragmentModelBuilder {

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param id an id for this model
     */
    ChatsFragmentModelBuilder id(long id);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key  An object to take a stable integer ID from.
     * @param uuid a long combined with the key
     */
    ChatsFragmentModelBuilder id(@Nullable CharSequence key, long uuid);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param id1 First part of a unique identifier
     * @param id2 Second part of a unique identifier
     */
    ChatsFragmentModelBuilder id(long id1, long id2);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key       An object to take a stable integer ID from.
     * @param otherKeys further keys combined with the first one
     */
    ChatsFragmentModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param keys numbers combined into the id
     */
    ChatsFragmentModelBuilder id(@Nullable Number... keys);

    /**
     * Set a unique id to be used in lieu of adapter positions for this model.
     *
     * @param key An object to take a stable integer ID from.
     */
    ChatsFragmentModelBuilder id(@Nullable CharSequence key);

    /**
     * Layout Resource for the model.
     *
     * @param layoutRes to be set for this view
     */
    ChatsFragmentModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Sets the callback that decides the span size of this model.
     *
     * @param callback to be set for this model
     */
    ChatsFragmentModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Listener that will be called when the number of
     * pixels of this view that are visible changes.
     */
    ChatsFragmentModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> listener);

    /**
     * Listener that will be called when the visibility of the view changes,
     * either going from gone to visible, visible to gone, etc.
     */
    ChatsFragmentModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> listener);

    /**
     * proxy view click
     *
     * @param clickListener to be set
     */
    ChatsFragmentModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * proxy view click
     *
     * @param clickListener to be set
     */
    ChatsFragmentModelBuilder clickListener(OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> clickListener);

    /**
     * proxy view click
     *
     * @param signInListener to be set
     */
    ChatsFragmentModelBuilder signInListener(View.OnClickListener signInListener);

    /**
     * proxy view click
     *
     * @param signInListener to be set
     */
    ChatsFragmentModelBuilder signInListener(OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> signInListener);

    /**
     * proxy view click
     *
     * @param chatsHelpListener to be set
     */
    ChatsFragmentModelBuilder chatsHelpListener(View.OnClickListener chatsHelpListener);

    /**
     * proxy view click
     *
     * @param chatsHelpListener to be set
     */
    ChatsFragmentModelBuilder chatsHelpListener(OnModelClickListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> chatsHelpListener);

    /**
     * whats the background color of the layout
     *
     * @param bgcolor to be set for this view
     */
    ChatsFragmentModelBuilder bgcolor(int bgcolor);

    /**
     * sticker url to be displayed
     *
     * @param stickerUrl to be set for this model
     */
    ChatsFragmentModelBuilder stickerUrl(String stickerUrl);

    /**
     * chats teaser url to be set
     *
     * @param chatsTeaserUrl to be set for this model
     */
    ChatsFragmentModelBuilder chatsTeaserUrl(String chatsTeaserUrl);

    /**
     * chats teaser text to be set
     *
     * @param chatsTeaserText to be set for this model
     */
    ChatsFragmentModelBuilder chatsTeaserText(String chatsTeaserText);

    /**
     * header text to be set
     *
     * @param tvheader to be set for this model
     */
    ChatsFragmentModelBuilder tvheader(String tvheader);

    /**
     * width of the model
     *
     * @param width to be set for this model
     */
    ChatsFragmentModelBuilder width(int width);

    /**
     * glide options for the image
     *
     * @param requestOptions to be set for this model
     */
    ChatsFragmentModelBuilder myGlideOptionsDownSample(RequestOptions requestOptions);

    /**
     * this will enable grey flag
     *
     * @param greyFlag to be set for this model
     */
    ChatsFragmentModelBuilder greyFlag(Boolean greyFlag);

    /**
     * pass the fragment manager
     *
     * @param fragmentManager to be set for this model
     */
    ChatsFragmentModelBuilder fragmentManager(FragmentManager fragmentManager);

    /**
     * Register a listener callback to be invoked when this model is bound to a view.
     *
     * @param listener the listener to call
     */
    ChatsFragmentModelBuilder onBind(OnModelBoundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> listener);

    /**
     * Register a listener callback to be invoked when this model is unbound from a view.
     *
     * @param listener the listener to call
     */
    ChatsFragmentModelBuilder onUnbind(OnModelUnboundListener<ChatsFragmentModel_, ChatsFragmentModel.Holder> listener);

}
