/*
 * Shows the messaging inbox as a scrolling list of conversations, serving both as the UI an
 * InboxPresenter drives and as the listener for row actions from InboxAdapter. onCreateView
 * inflates the layout, binds the view fields and casts the host activity to InboxDelegate.
 * onViewCreated then builds the spinner and list, enters the loading state and only afterwards
 * obtains and attaches the presenter. The presenter pushes conversations, load results and block
 * or delete outcomes back through the Ui callbacks, which switch between list, error panel and
 * spinner. Row actions arrive as adapter positions, are resolved to conversations and forwarded to
 * the presenter or the delegate.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.messaging.LoadMoreDetector;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.pelvoria.lantevex.v5.messaging.inbox.view.adapter.InboxAdapter;
import com.pelvoria.lantevex.v5.progressBar.Spinner;
import com.oblera.baseui.BaseFragment;
import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.InboxPresenter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

public class InboxFragment extends BaseFragment implements InboxPresenter.Ui, InboxAdapter.InboxAdapterListener {

    @Bind(R.id.ListError)
    RelativeLayout layoutError;
    @Bind(R.id.ListDataError)
    com.pelvoria.lantevex.v5.error.Error layoutDataError;
    @Bind(R.id.linearProgressBar)
    SmoothProgressBar progressBar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Host activity, told about navigation, connection errors, an empty inbox and finished
     * deletions.
     */
    private InboxDelegate inboxDelegate;
    private Spinner spinner;
    private InboxPresenter inboxPresenter;
    private InboxAdapter inboxAdapter;
    /**
     * Menu of the row opened most recently; null until onOpenMenu stores one.
     */
    private InboxAdapter.BindedMenu bindedMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must implement InboxDelegate, or this cast throws ClassCastException.
        inboxDelegate = (InboxDelegate) getActivity();
        View fragmentView = inflater.inflate(R.layout.inbox_fragment, container, false);
        // Binding has to happen here, before onViewCreated reads recyclerView and layoutError.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // UI setup runs before inboxPresenter is assigned; this works because the load-more lambda
        // reads the field only when a scroll fires it.
        initUiComponents();
        MessagingServiceLocator messagingObjectLocator = MessagingServiceLocator.getInstance(getActivity());
        inboxPresenter = messagingObjectLocator.provideInboxPresenter(this);
        inboxPresenter.setUi(this);
        addPresenter(inboxPresenter);
    }

    private void initUiComponents() {
        this.spinner = new Spinner(getActivity());
        initRecyclerView();
        showViewLoadingData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive later through prependOrUpdate and appendOrUpdate.
        inboxAdapter = new InboxAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(inboxAdapter);
        LoadMoreDetector loadMoreDetector = new LoadMoreDetector(layoutManager);
        recyclerView.addOnScrollListener(loadMoreDetector);
        loadMoreDetector.setListener(() -> inboxPresenter.loadMoreConversations());
    }

    /**
     * Loading state: error panel and list both hidden, spinner running until onConversationsLoaded
     * or showConnectionError stops it.
     */
    private void showViewLoadingData() {
        layoutError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        spinner.showSpinner();
    }

    @Override
    public void didBlock(String blockUserId, boolean result) {
        if (result) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.user_has_been_blocked), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void didUnblock(String blockUserId, boolean result) {
        if (!result) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.user_has_been_unblocked), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called with the answer to checkUserBlocked from onOpenMenu.
     */
    @Override
    public void didUserChecked(String userId, boolean isBlocked) {
        if (bindedMenu != null) {
            // The menu receives the opposite of isBlocked: a partner reported as not blocked
            // passes true, a blocked one passes false. Nothing happens if no menu has been opened.
            bindedMenu.setActionBlock(!isBlocked);
        }
    }

    @Override
    public void showErrorBlockingUser(String userId) {
    }

    @Override
    public void showErrorUnblockingUser(String userId) {
    }

    @Override
    public void showErrorIsUserBlocked(String userId) {
    }

    @Override
    public void prependOrUpdate(List<DisplayConversation> conversations) {
        inboxAdapter.prependOrUpdate(conversations);
    }

    @Override
    public void appendOrUpdate(List<DisplayConversation> conversations) {
        inboxAdapter.appendOrUpdate(conversations);
    }

    @Override
    public void willDeleteConversation(DisplayConversation conversation) {
        // The progress bar stays visible from here until didDeleteConversation or
        // showDeleteConversationError hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginRequired() {
    }

    @Override
    public void didDeleteConversation(DisplayConversation conversation) {
        progressBar.setVisibility(View.GONE);
        // The row is removed locally before the delegate is told, so the list reflects the
        // deletion first.
        inboxAdapter.delete(conversation);
        inboxDelegate.deleteConversation();
    }

    @Override
    public void showDeleteConversationError(Throwable error) {
        // The error may arrive when the fragment is detached or has no view; getString and the
        // progress bar need both, so the feedback is skipped then.
        if (getActivity() != null && getView() != null) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getString(R.string.error_deleting_conversation), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showConnectionError(Throwable error) {
        inboxDelegate.error();
        // The same error layout serves this connection failure and the empty inbox; only the two
        // texts filled into it differ.
        layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        showViewAsError();
    }

    private void showViewAsError() {
        layoutError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        spinner.stopSpinner();
    }

    @Override
    public void showLoadingContainer() {
    }

    @Override
    public void hideLoadingContainer() {
    }

    @Override
    public void showErrorPanel() {
    }

    /**
     * Does nothing if the view fields are not bound.
     */
    @Override
    public void setScrollPosition(int scrollPosition) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    @Override
    public int getScrollPosition() {
        // Defaults to 0 without a list or layout manager; findFirstVisibleItemPosition itself
        // returns RecyclerView.NO_POSITION (-1) when no item is laid out.
        int scrollPosition = 0;
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return scrollPosition;
    }

    @Override
    public void onConversationsLoaded() {
        // Emptiness is read from the adapter after the presenter's updates: 0 items shows the
        // error panel with the no-conversations text, while, say, 3 items shows the list. A null
        // adapter also takes the list branch.
        if (inboxAdapter != null && inboxAdapter.getItemCount() == 0) {
            inboxDelegate.zeroConversations();
            layoutDataError.fillDataError(getString(R.string.any_conversation_created), getString(R.string.conversation_appear_here));
            showViewAsError();
        } else {
            showViewAsList();
        }
    }

    private void showViewAsList() {
        layoutError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        spinner.stopSpinner();
    }

    @Override
    public void onNewConversationsLoaded() {
        hideLoadingContainer();
    }

    /**
     * Callbacks the host activity must supply; the cast in onCreateView enforces this.
     */
    public interface InboxDelegate {
        void goToConversation(DisplayConversation displayConversation, String referenceId, String message);

        void error();

        void zeroConversations();

        void deleteConversation();
    }

    @Override
    public void onOpenMenu(int position, InboxAdapter.BindedMenu bindedMenu) {
        // Positions without a conversation are ignored by this and the other row handlers.
        DisplayConversation conversation = inboxAdapter.getConversationsAt(position);
        if (conversation != null) {
            inboxPresenter.checkUserBlocked(conversation.getPartnerId());
            // Stored so didUserChecked can update this row's menu; opening another row replaces
            // it.
            this.bindedMenu = bindedMenu;
        }
    }

    @Override
    public void onBlockClick(int position) {
        DisplayConversation conversation = inboxAdapter.getConversationsAt(position);
        if (conversation != null) {
            blockUser(conversation);
        }
    }

    private void blockUser(final DisplayConversation conversation) {
        if (conversation != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Blocking happens only on confirmation and passes the partner, conversation and last
            // message ids.
            builder.setPositiveButton(R.string.block_user, (dialog, id) -> {
                inboxPresenter.blockUser(conversation.getPartnerId(), conversation.getConversationId(), conversation.getLastMessageId());
                dialog.cancel();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());
            builder.setMessage(R.string.ask_if_block_user);
            builder.setTitle(R.string.block_user);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    @Override
    public void onUnblockClick(int position) {
        DisplayConversation conversation = inboxAdapter.getConversationsAt(position);
        if (conversation != null) {
            inboxPresenter.unblockUser(conversation.getPartnerId());
        }
    }

    @Override
    public void onDeleteButtonClick(int adapterPosition) {
        DisplayConversation conversation = inboxAdapter.getConversationsAt(adapterPosition);
        if (conversation != null) {
            deleteConversation(conversation);
        }
    }

    private void deleteConversation(DisplayConversation conversation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Deletion happens only on confirmation; the presenter then drives willDeleteConversation
        // and didDeleteConversation or the error callback.
        builder.setPositiveButton(R.string.accept_block_user, (dialog, id) -> {
            inboxPresenter.deleteConversation(conversation);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            dialog.dismiss();
            // On cancel the adapter is asked to update this conversation's row even though nothing
            // was deleted.
            inboxAdapter.update(conversation);
        });
        builder.setMessage(R.string.delete_conversation_question);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        if (getActivity() != null) {
            // The delegate gets empty strings for referenceId and message when a conversation is
            // opened from the inbox.
            inboxDelegate.goToConversation(inboxAdapter.getConversationsAt(position), "", "");
        }
    }
}
