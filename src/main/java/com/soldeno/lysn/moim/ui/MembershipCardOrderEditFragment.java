/*
 * Lets the user reorder membership cards by dragging them in a RecyclerView.
 * MembershipOrderAdapter holds the list. An ItemTouchHelper built on ItemMoveCallback performs the
 * moves, and the adapter reports each order change, which is forwarded to OnCardOrderListener
 * together with the adapter's current items. Cards may be supplied before or after the view
 * exists: setCards stores them, and initRecyclerView hands the stored list to the adapter.
 * onDestroy drops the listener and raises the destroyed flag so that late adapter callbacks are
 * ignored.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.adapter.MembershipOrderAdapter;
import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.tools.ItemMoveCallback;

import java.util.List;

public class MembershipCardOrderEditFragment extends Fragment {

    public static final String TAG = MembershipCardOrderEditFragment.class.getName();

    public interface OnCardOrderListener {
        void onBack();
        void onOrderChanged(List<MembershipCardInfo> cards);
    }

    private View titleBar;
    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Kept so the list can be given to the adapter once the view is created; it stays null if
     * setCards is never called.
     */
    private List<MembershipCardInfo> cards;

    private MembershipOrderAdapter cardAdapter;
    private OnCardOrderListener orderListener;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Set in onDestroy and checked by the order-change callback, which can still fire from the
     * adapter afterwards.
     */
    private boolean destroyed = false;

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_membership_card_edit);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        cardAdapter = new MembershipOrderAdapter();
        cardAdapter.setListener(new MembershipOrderAdapter.OrderListener() {
            @Override
            public void onCardClick(MembershipCardInfo info) {
                if(orderListener == null) {
                    return;
                }
            }

            // Forwards the adapter's own item list, so the listener sees the order after the move,
            // not whatever the cards field holds.
            @Override
            public void onOrderChanged() {
                if(destroyed) {
                    return;
                }
                if(orderListener == null || cardAdapter == null) {
                    return;
                }

                orderListener.onOrderChanged(cardAdapter.getItems());
            }

            // The field is read when a drag starts, so it doesn't matter that the helper is
            // created after this listener is set.
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        // The callback is given the adapter so that moves made by the touch helper are applied to
        // the adapter's list.
        ItemMoveCallback callback = new ItemMoveCallback(cardAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);


        recyclerView.setAdapter(cardAdapter);


        // Seeds the adapter with any cards set before the view existed; a null list is passed on
        // as is.
        cardAdapter.setItems(cards);
    }

    private void initTitleBar(View view) {
        titleView = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleView.setText(R.string.moim_membership_card_order_edit_title);

        titleBar = view.findViewById(R.id.view_dontalk_title_bar_back);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderListener == null) {
                    return;
                }
                orderListener.onBack();
            }
        });
    }

    /**
     * Before onCreateView the adapter is null, so the list is only stored and applied later in
     * initRecyclerView; after that it is pushed to the adapter right away.
     */
    public void setCards(List<MembershipCardInfo> cards) {
        this.cards = cards;
        if(cardAdapter == null) {
            return;
        }
        cardAdapter.setItems(cards);
    }

    public void setOrderListener(OnCardOrderListener listener) {
        this.orderListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_membership_card_order_edit, container, false);

        initTitleBar(view);
        initRecyclerView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the flag is set, and either one stops a late order
        // callback from reaching the caller.
        orderListener = null;
        destroyed = true;
        super.onDestroy();
    }
}
