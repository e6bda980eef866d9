/*
 * Shows the user's referral history in a RecyclerView, fetched by an asynchronous Retrofit call
 * that sends the saved cookie string plus the app and Android versions. Loading is lazy:
 * setUserVisibleHint starts the first fetch once the view exists and the page becomes visible, and
 * onResume fetches again while the page is marked visible. Both the response handler and
 * setUserIdToHighLight move the entry whose user ID equals userIdToHighlight to the front, so the
 * highlight can be set before or after the data arrives. The progress bar, empty layout and list
 * are shown or hidden to match the loading, empty and loaded states.
 */
package com.fenrofen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.adapter.NetworkActivityAdapter;
import com.fenrofen.models.NetworkActivityResponseModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkHistoryFragment extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    NetworkActivityAdapter adapter;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    /**
     * Set after the first fetch triggered by visibility, so later visibility changes do not fetch
     * again; onResume does not check it.
     */
    boolean historyLoaded = false;
    List<NetworkActivityResponseModel.Output.ReferralHistoryDetail> referralHistoryList;
    /**
     * Last value given to setUserVisibleHint; onResume reloads only while it is true.
     */
    boolean userVisible = false;
    /**
     * The default -1 matches an entry only if the server returns that ID.
     */
    int userIdToHighlight =-1;

    public NetworkHistoryFragment() {
    }

    /**
     * Stores the ID and, once a response has created the adapter, moves the first matching entry
     * to index 0 and redraws. Before that, only the field is stored and the response handler
     * applies it.
     */
    public void setUserIdToHighLight(int userIdToHighLight) {
        this.userIdToHighlight = userIdToHighLight;
        if (adapter != null && referralHistoryList != null){
            // Example: with user IDs [7, 3, 9] and highlight 9 the list becomes [9, 7, 3]; break
            // stops after the first match, so duplicates keep their places.
            for (int i=0;i<referralHistoryList.size();i++){
                if (referralHistoryList.get(i).getUserID() == this.userIdToHighlight){
                    NetworkActivityResponseModel.Output.ReferralHistoryDetail referralHistoryDetail =referralHistoryList.get(i);
                    referralHistoryList.remove(referralHistoryDetail);
                    referralHistoryList.add(0,referralHistoryDetail);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_network_history,container,false);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        emptyLayout= (LinearLayout)rootView.findViewById(R.id.linearLayoutNothing);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        emptyLayout.setVisibility(View.GONE);
        // Non-null placeholder until a successful response replaces it.
        referralHistoryList= new ArrayList<>();
        return rootView;
    }

    private void loadHistory() {
        // While the request runs, only the spinner is visible.
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // The client is built from the saved cookie string, or an empty string if none is saved.
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can touch the views.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(rootView.getContext()).getString("cokkiesInfo","")).apiCallNetworkHistory(Utils.appVersion(rootView.getContext()), Utils.getAndroidVersion()).enqueue(new Callback<NetworkActivityResponseModel>() {
            @Override
            public void onResponse(Call<NetworkActivityResponseModel> call, Response<NetworkActivityResponseModel> response) {
                NetworkActivityResponseModel networkActivityResponseModel = response.body();
                // A null body, as with a non-2xx HTTP status, or a responseCode other than 200
                // goes to the else branch and shows the empty layout.
                if (networkActivityResponseModel != null && networkActivityResponseModel.getResponseCode() == 200) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                   // The server's list may be null, which the next check treats the same as empty.
                   referralHistoryList= networkActivityResponseModel.getOutput().getReferralHistoryDetailList();
                    if (referralHistoryList == null ||referralHistoryList.size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        for (int i=0;i<referralHistoryList.size();i++){
                            if (referralHistoryList.get(i).getUserID() == userIdToHighlight){
                                NetworkActivityResponseModel.Output.ReferralHistoryDetail referralHistoryDetail =referralHistoryList.get(i);
                                referralHistoryList.remove(referralHistoryDetail);
                                referralHistoryList.add(0,referralHistoryDetail);
                                break;
                            }
                        }
                        // A new adapter and layout manager are attached on every successful load,
                        // so a reload rebuilds the list instead of updating the old adapter.
                        adapter = new NetworkActivityAdapter(getActivity().getApplicationContext(), referralHistoryList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NetworkActivityResponseModel> call, Throwable t) {
                // Network or parsing failures show the empty layout; the list was already hidden
                // at the start of loadHistory.
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive before onCreateView, when there are no views yet. In that case
        // nothing loads here, and onResume loads instead because userVisible is already true.
        if (rootView != null && isVisibleToUser && !historyLoaded) {
            loadHistory();
            historyLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while visible, whatever historyLoaded says, so returning to the
        // screen refreshes the data.
        if (userVisible) loadHistory();
    }

}
