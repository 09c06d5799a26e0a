/*
 * Builds the single welcome card of the chats list: one ChatsFragmentModel_ is filled with a
 * banner image URL, a width, colours and header text read from the fragment, and listeners that
 * call back into it, then added to the Epoxy controller on each build pass.
 */
package app.download.listeners;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.priviBex.main.ChatsFragment;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.holder.ChatsFragmentModel_;
import app.common.util.helper.AppHelper;

import java.util.Objects;

public final class ChatsModelBuilder implements EpoxyRecyclerView.ModelBuilderCallback {
    public final ChatsFragment fragment;

    public ChatsModelBuilder(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void buildModels(EpoxyController epoxyController) {
        Objects.requireNonNull(fragment);
        new ChatsFragmentModel_().id("Chats Welcome")
                .stickerUrl(AppHelper.newStringBuilder("https://s3.amazonaws.com/")
                        .append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/stickers/tamil/ChatBotBanner-min_v2.png")
                        .toString())
                .width(ChatsFragment.getWidth(fragment))
                .bgcolor(ChatsFragment.getBgColorWhite(fragment))
                .tvheader(ChatsFragment.getHeaderTextChats(fragment))
                .fragmentManager(fragment.getFragmentManager())
                .chatsHelpListener(new ChatsFragment.PlayTeaserFromEntry(fragment))
                .greyFlag(Boolean.FALSE)
                .myGlideOptionsDownSample(ChatsFragment.getMyGlideOptionsDownSample(fragment))
                .signInListener(new ChatsFragment.OpenSignIn(fragment))
                .clickListener(new ChatsFragment.OpenChatHomeFromEntry(fragment)).addTo(epoxyController);
    }
}
