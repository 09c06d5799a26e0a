/*
 * Adds one summary model to the Epoxy controller, carrying the chat list given at construction, a
 * "My Chats" header, and help and open listeners that all route back to the fragment.
 */
package app.download.listeners;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.priviBex.main.ChatsFragment;
import com.priviBex.main.holder.ChatsHomeSummaryModel_;
import app.common.util.helper.AppHelper;

import java.util.List;
import java.util.Objects;

public final class ChatsSummaryModelBuilder implements EpoxyRecyclerView.ModelBuilderCallback {
    public final List chats;
    public final ChatsFragment fragment;

    public ChatsSummaryModelBuilder(ChatsFragment fragment, List list) {
        this.fragment = fragment;
        this.chats = list;
    }

    @Override
    public final void buildModels(EpoxyController epoxyController) {
        Objects.requireNonNull(fragment);
        new ChatsHomeSummaryModel_()
                .id(AppHelper.newStringBuilder("Chats Summary Model").append(ChatsFragment.getRunningIdsforChat(fragment)).toString())
                .chatsListModels(chats).headerChats("My Chats")
                .chatsHelpListener(new ChatsFragment.PlayTeaserFromSummary(fragment))
                .gotoclickListener(new ChatsFragment.OpenChatHomeFromSummary(fragment)).addTo(epoxyController);
    }
}
