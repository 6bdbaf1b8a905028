/*
 * Lets the user pick one or more items of a vote and cast them, as a full-screen back-stack
 * fragment. The host supplies the vote, ids and translation state through setters and a
 * VoteDoVoteListener before the view is built; onViewCreated then renders the header and one row
 * per item. Row taps update selectedItemIdxs and the vote button's enabled state, and the
 * title-bar translate control fetches or toggles translated text and re-renders. The vote button
 * sends the selection through ChatRepository when the vote has a room id, otherwise through
 * PostRepository, then reports the result back to the listener.
 */
package com.soldeno.lysn.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotesCast;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesCast;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteAPIResponse;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateTask;

import java.util.ArrayList;

public class VoteDoVoteFragment extends DeferredPopFragment {
    /**
     * Callbacks to the host: image sizing and translation settings feed rendering,
     * applyTranslation receives each fetched translation (possibly null), onVoteUpdated receives
     * the vote returned by a successful cast, onVoteUnavailable fires for the handled error codes,
     * and onFragmentDetached fires from onDetach.
     */
    public interface VoteDoVoteListener {
        int getImageSize();

        boolean isTranslationEnabled();

        String getTranslationLanguage();

        void applyTranslation(TranslateInfo translateInfo);

        void onVoteUpdated(Vote vote);

        void onVoteUnavailable();

        void onFragmentDetached();
    }

    VoteDoVoteListener listener;
    View progressBar = null;
    TextView voteButton = null;
    VoteHeaderView headerView;
    LinearLayout itemContainer;

    /**
     * Set by setVote before the view is created; when null, renderItems draws nothing and the vote
     * button does nothing.
     */
    Vote vote = null;
    String roomIdx;
    long moimIdx = 0;
    /**
     * Cached translation result; translated only says whether it is currently shown, so toggling
     * does not fetch again once translateInfo is set.
     */
    TranslateInfo translateInfo = null;
    boolean translated = false;

    /**
     * Item ids the user has chosen; it outlives re-renders, so rows rebuilt after a translation
     * toggle keep their checked state.
     */
    ArrayList<Long> selectedItemIdxs = new ArrayList<>();

    public void setListener(VoteDoVoteListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    public void setTranslation(TranslateInfo translateInfo, boolean translated) {
        this.translateInfo = translateInfo;
        this.translated = translated;
    }

    /**
     * Only stores the vote; it is drawn once, when onViewCreated calls renderItems.
     */
    public void setVote(Vote vote) {
        this.vote = vote;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vote_do_vote_fragment, container, false);

        // Setting a click listener, even null, makes the root clickable, so taps on empty areas
        // are consumed here instead of reaching views underneath.
        view.setOnClickListener(null);

        progressBar = view.findViewById(R.id.custom_progressbar);

        View titleBackButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        titleBackButton.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless AppUtils.tryLockBusy() succeeds, which also guards
                // against repeated quick taps on the back button.
                if (!AppUtils.tryLockBusy()) {
                    return;
                }

                if (detached || getFragmentManager() == null) {
                    return;
                }
                getFragmentManager().popBackStack();
            }
        });
        TextView titleText = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.dongwon_vote_do_vote);

        voteButton = (TextView) view.findViewById(R.id.tv_do_vote);
        // Disabled until a row tap puts at least one id into selectedItemIdxs.
        voteButton.setEnabled(false);
        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }

                if (detached || vote == null) {
                    return;
                }

                // A room id on the vote decides the endpoint: chat-room cast when present, post
                // vote otherwise.
                if (vote.getRoomIdx() != null) {
                    submitRoomVote();
                } else {
                    submitPostVote();
                }
            }
        });

        headerView = view.findViewById(R.id.view_vote_header);
        itemContainer = view.findViewById(R.id.ll_vote_do_vote_item_container);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (listener != null) {
            listener.onFragmentDetached();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        renderItems();
    }

    /**
     * Rebuilds the whole screen from the current vote: translation state is applied first so items
     * carry their translated descriptions, then every row is inflated anew into itemContainer.
     */
    void renderItems() {
        if (vote == null) {
            return;
        }

        updateTranslateControls();

        headerView.setMoimIdx(moimIdx);
        headerView.setRoomIdx(roomIdx);
        headerView.setVote(vote);

        itemContainer.removeAllViews();
        if (vote.getVoteItemList() != null) {
            LayoutInflater li = LayoutInflater.from(getActivity());

            for (int i = 0; i < vote.getVoteItemList().size(); i++) {
                final VoteItem item = vote.getVoteItemList().get(i);
                View itemView = li.inflate(R.layout.vote_detail_item_view, null);

                View progressBar = itemView.findViewById(R.id.pb_vote_detail_item_progress);
                progressBar.setVisibility(View.GONE);

                View divider = itemView.findViewById(R.id.v_divider);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                // The first row's divider has its padding zeroed; every later divider gets 16dp
                // side margins, set on its existing layout params before the row is added.
                if (i == 0) {
                    divider.setPadding(0, 0, 0, 0);
                } else {
                    lp.leftMargin = AppUtils.dpToPx(getContext(), 16);
                    lp.rightMargin = AppUtils.dpToPx(getContext(), 16);
                }

                View itemLayout = itemView.findViewById(R.id.ll_vote_detail_item_layout);
                TextView itemDescription = (TextView) itemView.findViewById(R.id.tv_vote_detail_item_description);
                VoteImageView itemImage = (VoteImageView) itemView.findViewById(R.id.viv_vote_generate_item_image);

                if (item.getDescription() != null) {
                    // A translated description wins over the original, and it is only set by
                    // updateTranslateControls while translation is on.
                    if (item.getTranslatedDescription() != null) {
                        itemDescription.setText(item.getTranslatedDescription());
                    } else {
                        itemDescription.setText(item.getDescription());
                    }
                }

                if (getContext() != null) {
                    itemLayout.setPadding(AppUtils.dpToPx(getContext(), 11), AppUtils.dpToPx(getContext(), 10), AppUtils.dpToPx(getContext(), 16), AppUtils.dpToPx(getContext(), 10));
                }

                // Positive item types show an image; otherwise the view is INVISIBLE rather than
                // GONE, so it still takes up its space.
                if (item.getItemType() > 0) {
                    itemImage.setVisibility(View.VISIBLE);
                    // Falls back to an image size of 1 when no listener is set.
                    itemImage.setImageSize(0, listener != null ? listener.getImageSize() : 1);
                    if (getActivity() != null) {
                        itemImage.setVoteItem(item, AppUtils.dpToPx(getActivity(), 100), true);
                    }
                } else {
                    itemImage.setVisibility(View.INVISIBLE);
                }

                View countView = itemView.findViewById(R.id.tv_vote_detail_item_count);
                countView.setVisibility(View.GONE);

                final View checkView = itemView.findViewById(R.id.view_vote_detail_item_check);
                checkView.setVisibility(View.VISIBLE);
                checkView.setEnabled(true);
                // Restores the check from selectedItemIdxs, so a re-render does not lose choices.
                checkView.setSelected(selectedItemIdxs.contains(item.getVoteItemIdx()));

                // Response type 1 allows multiple selections
                if (vote.getResponseType() == 1) {
                    checkView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector);
                } else {
                    checkView.setBackgroundResource(R.drawable.tm_ic_radio_selector);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }

                        if (vote.getResponseType() == 1) {
                            if (selectedItemIdxs.contains(item.getVoteItemIdx())) {
                                // The cast to Long removes the matching element by value rather
                                // than by position.
                                selectedItemIdxs.remove((Long) item.getVoteItemIdx());
                                checkView.setSelected(false);
                            } else {
                                selectedItemIdxs.add(item.getVoteItemIdx());
                                checkView.setSelected(true);
                            }
                        } else {
                            // Single-choice mode: the list is cleared and every row's check is
                            // turned off before the tapped item is selected, so tapping the chosen
                            // item again keeps it chosen.
                            selectedItemIdxs.clear();
                            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                                View checkView2 = itemContainer.getChildAt(i).findViewById(R.id.view_vote_detail_item_check);
                                checkView2.setSelected(false);
                            }

                            selectedItemIdxs.add(item.getVoteItemIdx());
                            checkView.setSelected(true);
                        }

                        // The vote button follows the list size, for example it turns off again
                        // when a multi-choice user unchecks the last item.
                        if (selectedItemIdxs.size() > 0) {
                            voteButton.setEnabled(true);
                        } else {
                            voteButton.setEnabled(false);
                        }
                    }
                });

                itemContainer.addView(itemView);
            }
        }
    }

    /**
     * Shows or hides the translate control, then rewrites the vote's translated title and
     * descriptions to match translated and translateInfo. It does nothing while detached or before
     * the fragment has a view.
     */
    void updateTranslateControls() {
        if (detached || getView() == null) {
            return;
        }

        View titleBarTranslate = getView().findViewById(R.id.view_dontalk_title_bar_translate);

        if (vote == null) {
            titleBarTranslate.setVisibility(View.GONE);
            return;
        }

        if (listener != null && listener.isTranslationEnabled()) {
            titleBarTranslate.setVisibility(View.VISIBLE);
            titleBarTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap with no cached result starts a fetch; later taps only flip
                    // translated and re-render.
                    if (translateInfo == null) {
                        requestTranslation();
                        return;
                    }

                    translated = !translated;
                    renderItems();
                }
            });
        } else {
            titleBarTranslate.setVisibility(View.GONE);
        }

        // Old translations are cleared on every call, so turning translation off leaves the
        // originals showing.
        vote.setTranslatedTitle(null);
        if (vote.getVoteItemList() != null) {
            for (VoteItem item : vote.getVoteItemList()) {
                item.setTranslatedDescription(null);
            }
        }

        if (!translated || translateInfo == null) {
            titleBarTranslate.setSelected(false);
            return;
        }

        ArrayList<String> translatedStrings = translateInfo.getTranslated();
        if (translatedStrings == null || translatedStrings.size() == 0) {
            return;
        }
        vote.setTranslatedTitle(translatedStrings.get(0));

        // The first translated string is the title; item descriptions follow in order
        for (int i = 0, index = 1; vote.getVoteItemList() != null && i < vote.getVoteItemList().size() && translatedStrings.size() > index; i++, index++) {
            vote.getVoteItemList().get(i).setTranslatedDescription(translatedStrings.get(index));
        }
        titleBarTranslate.setSelected(true);
    }

    /**
     * Sends the title and descriptions for translation into the listener's language, then stores
     * the result and re-renders. Returns early when there is no listener or the language is null.
     */
    private void requestTranslation() {
        if (detached || vote == null) {
            return;
        }

        String toLang = null;
        if (listener != null) {
            toLang = listener.getTranslationLanguage();
        }
        if (toLang == null) {
            return;
        }

        // The order (title, then each item, with "" for a missing description) keeps positions
        // aligned with how updateTranslateControls reads the result.
        ArrayList<String> toTranslate = new ArrayList<>();
        toTranslate.add(vote.getTitle());
        int totalLength = vote.getTitle().length();
        if (vote.getVoteItemList() != null) {
            for (VoteItem item : vote.getVoteItemList()) {
                toTranslate.add(item.getDescription() == null ? "" : item.getDescription());
                totalLength += item.getDescription() == null ? 0 : item.getDescription().length();
            }
        }

        // Example: a 40-character title with descriptions of 300 and 700 characters totals 1040,
        // so an alert is shown and nothing is sent.
        if (totalLength > 1000) {
            CustomAlertDialog alert = new CustomAlertDialog(getActivity());
            alert.setTitleMessageButtons(getString(R.string.translation_over_length_vote), null, getString(R.string.ok));
            alert.show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // Category is 1 when moimIdx is positive and 0 otherwise.
        int category = moimIdx > 0 ? 1 : 0;
        TranslateManager.getInstance().translateCached(getActivity(), toTranslate, null, toLang, category, true, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo info) {
                if (detached) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                // The result goes to the listener even when null; translated is set only for a
                // non-null result, and the rows are rebuilt either way.
                translateInfo = info;
                if (listener != null) {
                    listener.applyTranslation(translateInfo);
                }
                if (translateInfo != null) {
                    translated = true;
                }

                renderItems();
            }
        });
    }

    /**
     * Casts the selection on the chat-room endpoint, using the room id stored in the vote rather
     * than the roomIdx field.
     */
    void submitRoomVote() {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }

        if (vote == null || selectedItemIdxs == null) {
            return;
        }

        String roomIdx = vote.getRoomIdx();
        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }
        long voteIdx = vote.getVoteIdx();

        progressBar.setVisibility(View.VISIBLE);

        RequestPostChatRoomsVotesCast castRequest = new RequestPostChatRoomsVotesCast(selectedItemIdxs);

        ChatRepository.Companion.getInstance().castChatRoomVote(roomIdx, voteIdx, castRequest, new IOnRequestListener<ResponsePostChatRoomsVotesCast>() {
            @Override
            public void onResult(boolean b, ResponsePostChatRoomsVotesCast responsePostChatRoomsVotesCast) {
                // The reply can arrive after the fragment is gone, so nothing is touched unless
                // the fragment is still valid and attached to an activity.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(VoteDoVoteFragment.this) || getActivity() == null) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                if (b) {
                    // Success always leaves the screen; the listener is told only when the
                    // response carries a vote.
                    if (responsePostChatRoomsVotesCast != null && responsePostChatRoomsVotesCast.getVote() != null) {
                        Vote v = responsePostChatRoomsVotesCast.getVote();
                        if (listener != null && v != null) {
                            listener.onVoteUpdated(v);
                        }
                    }
                    popOrDefer();
                } else {
                    if (responsePostChatRoomsVotesCast != null) {
                        // Code 5000004 shows its message and waits for the dialog click before
                        // notifying the listener and leaving; 5000003 does both at once. Any other
                        // failure only hides the progress bar and stays on the screen.
                        if (responsePostChatRoomsVotesCast.getErrorCode() == 5000004) {
                            CustomDialogKt.showResMessage(getActivity(), R.string.dongwon_error_5000004, true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onVoteUnavailable();
                                    }
                                    popOrDefer();
                                }
                            });
                        } else if (responsePostChatRoomsVotesCast.getErrorCode() == 5000003) {
                            if (listener != null) {
                                listener.onVoteUnavailable();
                            }
                            popOrDefer();
                        }
                    }
                }
            }
        });
    }

    /**
     * Casts the selection for a post-based vote through PostRepository; an apiResult of 0 together
     * with a non-null response counts as success.
     */
    void submitPostVote() {
        if (detached || vote == null || selectedItemIdxs == null) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        PostRepository.Companion.getInstance().postVote(getContext(), vote.getPostIdx(), selectedItemIdxs, new MoimRepository.VoteCallback() {
            @Override
            public void onResult(final VoteAPIResponse response, int apiResult) {
                // Once detached, the reply is dropped and the progress bar is left as it is.
                if (detached) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (response != null && apiResult == 0) {
                    if (response.getVote() != null) {
                        Vote v = response.getVote();
                        if (listener != null && v != null) {
                            listener.onVoteUpdated(v);
                        }
                    }
                    popOrDefer();
                } else {
                    // Codes 5000004 and 2040064 each show an OK dialog, with the
                    // dongwon_error_5000004 and dongwon_error_5000003 messages, and leave only
                    // after it is dismissed; 5000003 notifies and leaves at once.
                    if (apiResult == 5000004) {
                        final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                        alert.setTitleMessageButtonsWithListener(getString(R.string.dongwon_error_5000004), null, getString(R.string.ok), new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                if (listener != null) {
                                    listener.onVoteUnavailable();
                                }
                                popOrDefer();
                            }
                        });
                        alert.show();
                    } else if (apiResult == 5000003) {
                        if (listener != null) {
                            listener.onVoteUnavailable();
                        }
                        popOrDefer();
                    } else if (apiResult == 2040064) {
                        final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                        alert.setTitleMessageButtonsWithListener(getString(R.string.dongwon_error_5000003), null, getString(R.string.ok), new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                if (listener != null) {
                                    listener.onVoteUnavailable();
                                }
                                popOrDefer();
                            }
                        });
                        alert.show();
                    } else {
                        // Any other code shows a toast with the text ErrorCode maps it to and
                        // keeps the screen open, so the user can try again.
                        String msg = ErrorCode.getErrorMessage(getContext(), apiResult, null);
                        AppUtils.showToastMessage(getContext(), msg, 0);
                    }
                }
            }
        });
    }
}
