package com.fenrofen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.fenrofen.adapter.BulawaAdapter;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects phone numbers from the call log and contacts and sends the chosen ones as invites.
 * contactNumbers and contactNames are index-aligned: every add goes to both lists.
 */
public class BulawaFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    ListView listViewInviteFriends;
    ArrayList<String> contactNames = new ArrayList<String>();
    ArrayList<String> contactNumbers = new ArrayList<String>();
    ArrayList<String> contactIds;
    BulawaAdapter adapter;
    LinearLayout selectAllLayout;
    CheckBox selectAllCheckBox;
    Button inviteButton;
    RelativeLayout backButtonLayout;
    Tracker tracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        tracker = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();
        listViewInviteFriends = (ListView) findViewById(R.id.listViewInviteFriends);
        selectAllLayout = (LinearLayout) findViewById(R.id.relativeLayoutSelectAll);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkBoxSelectAll);
        inviteButton = (Button) findViewById(R.id.buttonInvite);
        backButtonLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackBtn);

        // Starts with select-all on, so Invite sends every collected number unless the user turns
        // select-all off.
        selectAllCheckBox.setChecked(true);

        selectAllLayout.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        getCallLog();
    }

    /**
     * Order matters: getIds must fill contactIds before getNumbers filters phone rows by it.
     * getNumbers also builds the adapter.
     */
    public void getCallLog() {
        LoadingBox.showLoadingDialog(this, "Loading Contacts");
        String[] strFields = {
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME};
        Cursor cursor = null;

        // Newest calls come first, so the most recent distinct numbers are the ones kept.
        cursor = getContentResolver().query(
                CallLog.Calls.CONTENT_URI, strFields,
                CallLog.Calls.NUMBER + " >" + 0, null,
                CallLog.Calls.DATE + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Above query sorts the query by date descending
                // this will make sure that you always get the latest
                // info from the call log
                do {
                    String num = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    // CACHED_NAME can be null for numbers not saved as contacts. The null is still
                    // added to keep both lists aligned.
                    String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                    if(!contactNumbers.contains(num)){
                        // The size check runs before each add, so the call log contributes at most
                        // 51 distinct numbers. Numbers added later from contacts have no cap.
                        if(contactNumbers.size()<=50){
                            contactNumbers.add(num);
                            contactNames.add(name);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        Log.d("InviteFrndAct", "contacts fetched");
        getIds();
        getNumbers();
        if (LoadingBox.isDialogShowing()) {
            LoadingBox.dismissLoadingDialog();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonInvite:
                tracker.send(new HitBuilders.EventBuilder().setCategory("Invite").setAction("Invite Button Clicked").build());
                if (selectAllCheckBox.isChecked()) {
                    // With select-all on, every collected number is sent, whatever the individual
                    // row checkboxes show.
                    String conData = new Gson().toJson(contactNumbers);
                    sendInvites(conData);
                } else {
                    if (!adapter.selectedNumbers.isEmpty()) {
                        String conData = new Gson().toJson(adapter.selectedNumbers);
                        Log.d("inviteFriends", "conData : " + conData);
                        sendInvites(conData);
                    } else {
                        new CommonDialog(BulawaFriendsActivity.this).Show("Please select atleast one contact.");
                    }
                }
                break;
            case R.id.relativeLayoutBackBtn:
                finish();
                break;
            case R.id.relativeLayoutSelectAll:
                // Both branches clear the selection before changing it, so selectedNumbers never
                // holds duplicates from earlier toggles. Only the view holders kept by the adapter
                // are updated.
                if (selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(false);
                    adapter.selectedNumbers.clear();
                    for (BulawaAdapter.ViewHolder viewHolder : adapter.viewHolders) {
                        viewHolder.checkBoxInvite.setChecked(false);
                    }

                } else {
                    selectAllCheckBox.setChecked(true);
                    adapter.selectedNumbers.clear();
                    adapter.selectedNumbers.addAll(contactNumbers);
                    for (BulawaAdapter.ViewHolder viewHolder : adapter.viewHolders) {
                        viewHolder.checkBoxInvite.setChecked(true);
                    }
                }
        }
    }

    /**
     * conData is a JSON array of number strings. The stored "cokkiesInfo" value, empty if unset,
     * is passed to build the client.
     */
    private void sendInvites(String conData) {
        LoadingBox.showLoadingDialog(BulawaFriendsActivity.this, "Sending Invites...");
        Call<ResponseCodeDataModel> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(BulawaFriendsActivity.this).getString("cokkiesInfo", ""))
                .apiCallSendContacts(Utils.appVersion(BulawaFriendsActivity.this), "selected", conData);
        call.enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {

                // Retrofit delivers every HTTP response here, including error statuses, so the
                // body may be null. It is only logged.
                ResponseCodeDataModel responseCodeDataModel = response.body();

                // The success dialog and the finish after 2000 ms happen only while the loading
                // dialog is still showing.
                if (!response.isSuccessful()) {
                    if (LoadingBox.isDialogShowing()) {
                        LoadingBox.dismissLoadingDialog();
                        new CommonDialog(BulawaFriendsActivity.this).Show("Something went wrong");
                    }
                } else if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                    new CommonDialog(BulawaFriendsActivity.this).Show("Your Invites are on their way");

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }

                Log.d("InviteFriends", "Response : " + new Gson().toJson(responseCodeDataModel));
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {

                Utils.createAPILog("/pcextra/InviteContactsList",t.getMessage());

                if (LoadingBox.isDialogShowing()) {
                    LoadingBox.dismissLoadingDialog();
                    new CommonDialog(BulawaFriendsActivity.this).Show("Something went wrong");
                }


            }
        });
    }

    /**
     * Builds a new list of ids for contacts whose HAS_PHONE_NUMBER is above 0, in case-insensitive
     * display-name order.
     */
    public ArrayList<String> getIds() {

        contactIds = new ArrayList<String>();
        // Content resolver instance
        ContentResolver resolver = getContentResolver();
        // Query to get contact id

        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE");
        String contact_id = "";
        // If data data found in contacts
        if (cursor.getCount() > 0) {
            contactIds.clear();
            // Loop for get the contact details
            while (cursor.moveToNext()) {
                if ((Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0)) {
                    contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    contactIds.add(contact_id);
                }
            }
        }
        cursor.close();
        Log.d("inviteFriend", "Ids : " + contactIds);
        return contactIds;
    }

    /**
     * Appends each phone number of a contact in contactIds that is not already present, along with
     * its display name. It then binds a new adapter and returns contactIds.
     */
    public ArrayList<String> getNumbers() {
        ArrayList<String> address = new ArrayList<String>();
        ArrayList<String> namesArray = new ArrayList<String>();
        // Query to get phone number by contact id
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        while (cursor.moveToNext()) {
            String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            if (contactIds.contains(contact_id)) {
                String data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!contactNumbers.contains(data)) {
                    contactNumbers.add(data);
                    contactNames.add(name);
                }
            }
        }
        cursor.close();
        Log.d("inviteFriends", "numbers : " + contactNumbers);
        Log.d("inviteFriends", "Names : " + contactNames);
        adapter = new BulawaAdapter(BulawaFriendsActivity.this, contactNumbers, contactNames,selectAllCheckBox);
        listViewInviteFriends.setAdapter(adapter);

        return contactIds;
    }


    @Override
    protected void onResume() {
        super.onResume();

        tracker.setScreenName("Refer To Earn");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
