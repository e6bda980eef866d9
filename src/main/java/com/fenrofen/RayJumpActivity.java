/*
 * Fetches the offer list once when the screen is created and shows, through WallAdapter, only the
 * non-incentive entries whose medium is "rayjump" and whose disp_flag is not 0. The request is
 * queued asynchronously, with the stored cookie string, the app version and the Android version.
 * The list gets its adapter only inside the success callback, so the screen stays empty until a
 * good reply arrives, and stays empty if the call fails. Each kept entry becomes a
 * RayJumpWallModel by a round trip through a Gson JSON tree.
 */
package com.fenrofen;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenrofen.obejctClasses.DealListClassModel;
import com.fenrofen.obejctClasses.NonIncentiveModel;
import com.fenrofen.obejctClasses.RayJumpWallModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RayJump offer wall: the shown "rayjump" tiles of the offer list's non-incentive strip.
 */
public class RayJumpActivity extends Activity {

    /**
     * Assigned in onCreate before the request is queued, so the callback always finds it set.
     */
    ListView wallList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ray_jump);
        wallList = findViewById(R.id.listViewRayJump);
        // Prefs gives "cokkiesInfo" with an empty default when nothing is stored, and that string
        // picks the RestClient service used for the call.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", "")).apiCallOfferWall(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<DealListClassModel>() {
            @Override
            public void onResponse(Call<DealListClassModel> call, Response<DealListClassModel> response) {
                DealListClassModel dealListClassModel = response.body();
                // The screen stays empty in any of three cases: the body could not be parsed, the
                // response code is not 200, or there is no non-incentive list.
                if (dealListClassModel == null || dealListClassModel.getResponseCode() != 200 || dealListClassModel.getOutput().getNonIncentiveModels() == null) {
                    return;
                }
                // A fresh adapter is built for each reply and filled before it is attached to the
                // list.
                ArrayAdapter<RayJumpWallModel> adapter = new WallAdapter();
                Gson gson = new Gson();
                // Same keys as RayJumpWallModel; disp_flag 0 hides a tile, as on the offer wall.
                for (NonIncentiveModel model : dealListClassModel.getOutput().getNonIncentiveModels()) {
                    if ("rayjump".equals(model.getMedium()) && model.getDisp_flag() != 0) {
                        // Serialising the NonIncentiveModel to a tree and parsing that tree as
                        // RayJumpWallModel copies each field whose JSON key matches; Gson drops
                        // keys the target class lacks.
                        adapter.add(gson.fromJson(gson.toJsonTree(model), RayJumpWallModel.class));
                    }
                }
                wallList.setAdapter(adapter);
            }

            // On a network failure nothing is shown and nothing is retried.
            @Override
            public void onFailure(Call<DealListClassModel> call, Throwable t) {
            }
        });
    }

    /**
     * Inner class, so it can reach the activity for inflation and Picasso; the row layout passed
     * to super is only a default, since getView inflates its own rows.
     */
    class WallAdapter extends ArrayAdapter<RayJumpWallModel> {
        WallAdapter() {
            super(RayJumpActivity.this, R.layout.item_ray_jump);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // ListView hands back a recycled row when it has one; a new row is inflated only when
            // view is null.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_ray_jump, parent, false);
            }
            RayJumpWallModel item = getItem(position);
            ((TextView) view.findViewById(R.id.textViewTitleRayJump)).setText(Html.fromHtml(item.getTitle()));
            ((TextView) view.findViewById(R.id.textViewDescriptionRayJump)).setText(Html.fromHtml(item.getDescription()));
            ((TextView) view.findViewById(R.id.textViewAmountRayJump)).setText(Html.fromHtml("&#x20b9;") + " " + item.getAmount());
            // Picasso loads the image URL asynchronously into this row's ImageView.
            Picasso.with(RayJumpActivity.this).load(item.getImage()).into((ImageView) view.findViewById(R.id.imageViewRayJump));
            return view;
        }
    }
}
