/*
 * Shows a scrollable list of suggested offers inside the scan activity's sliding panel and opens
 * an offer's details in the main activity when one is picked. Offers travel through the fragment
 * arguments under the "offers" key; onViewCreated reads them back, builds the adapter with
 * openOfferDetails as its callback, and picks the header message by whether the key was present.
 * The list is registered as the panel's scrollable view on creation and cleared on view
 * destruction, so the host must be a ScanActivity.
 */
package com.elvivik.socsav.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.adapter.ScanSuggestionsAdapter;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.List;

public final class ScanSuggestionsFragment extends Fragment {

    public ScanSuggestionsFragment() {
    }
    /**
     * Copies offers into an ArrayList because putParcelableArrayList requires that type; a null
     * list throws at size(), while an empty one still counts as present, so the suggestions
     * message is shown.
     */
    public static ScanSuggestionsFragment withOffers(List<Offer> offers) {
        final Bundle args = new Bundle();
        final ArrayList<Offer> argList = new ArrayList<>(offers.size());

        argList.addAll(offers);

        args.putParcelableArrayList("offers", argList);
        final ScanSuggestionsFragment fragment = new ScanSuggestionsFragment();

        fragment.setArguments(args);
        return fragment;
    }
    public static ScanSuggestionsFragment newInstance() {

        return new ScanSuggestionsFragment();
    }

    @TargetApi(19)
    private void openOfferDetails(Offer offer) {
        // A null offer is ignored; otherwise the main activity is started with a custom action and
        // the offer id in the "offerId" extra.
        if(offer != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setAction("com.elvivik.socsav.action.VIEW_OFFER_DETAILS");
            intent.putExtra("offerId", offer.offerId);

            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        return inflater.inflate(R.layout.fragment_scan_suggestions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerView = view.findViewById(R.id.header);
        suggestionsList = (RecyclerView)view.findViewById(R.id.suggestions);
        suggestionsList.setLayoutManager(new LinearLayoutManager(getContext()));

        final TextView messageView = (TextView)view.findViewById(R.id.suggestions_message);
        final Bundle args = getArguments();
        // newInstance leaves the arguments null, so a fragment built that way always takes the
        // no-suggestions branch.
        if( args != null && args.containsKey("offers")) {
            final ArrayList<Offer> items =
                    args.getParcelableArrayList("offers");

            final ScanSuggestionsAdapter adapter =
                    new ScanSuggestionsAdapter(
                            getActivity(),
                            items,
                            this::openOfferDetails);
            suggestionsList.setAdapter(adapter);
            messageView.setText(R.string.barcode_search_suggestions_message);
        } else {
            //create an empty list and a message to show
            new ScanSuggestionsAdapter(getActivity(), new ArrayList<Offer>(0), this::openOfferDetails);
            messageView.setText(R.string.barcode_search_no_suggestions_message);
        }

        ((ScanActivity)getActivity()).slidingPanelLayout.setScrollableView(suggestionsList);
    }

    @Override
    public void onDestroyView() {
        // Clearing the scrollable view keeps the panel from holding a list that is being torn
        // down.
        super.onDestroyView();
        ((ScanActivity)getActivity()).slidingPanelLayout.setScrollableView(null);
    }

    public RecyclerView suggestionsList;
    public View headerView;
}
