package com.fenrofen.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.HomeScreenActivity;
import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.adapter.ListCircularAdapter;
import com.fenrofen.adapter.ListProviderAdapter;
import com.fenrofen.adapter.RechargeAccountAdapter;
import com.fenrofen.dialogs.NpsDialog;
import com.fenrofen.interfaces.FragmentUpdateWalletInterface;
import com.fenrofen.interfaces.PassbookRechargeCallback;
import com.fenrofen.interfaces.VerificationInterface;
import com.fenrofen.interfaces.WalletTypeInterface;
import com.fenrofen.models.PassbookRechargeModel;
import com.fenrofen.models.QueueSteps;
import com.fenrofen.models.RaiseTicketModel;
import com.fenrofen.obejctClasses.rechargeResponse.RechargeResponseModel;
import com.fenrofen.obejctClasses.utilsObjectClasses.CircleDataClassModel;
import com.fenrofen.obejctClasses.utilsObjectClasses.OpreatorDataModel;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InputRangeFilterHelper;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for most views wired in initialization. It also receives wallet
 * refreshes from the activity through FragmentUpdateWalletInterface, tile picks from
 * RechargeAccountAdapter through PassbookRechargeCallback, and the end of the verification dialog
 * through VerificationInterface.
 */
public class PaytmPassbookFragmentInterface extends Fragment implements View.OnClickListener, FragmentUpdateWalletInterface, PassbookRechargeCallback, VerificationInterface {


    /**
     * Tag for the debug logs written when panels open and close in onClick.
     */
    private static final String TAG = PaytmPassbookFragmentInterface.class.getSimpleName();

    /**
     * Placed first in the colon-joined text that the recharge path hashes into its checksum, so
     * any change to it changes every checksum the server receives.
     */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * One of these two strings is sent as the plan-type argument of rechargeServerCall, chosen by
     * isPostpaid when the recharge button is pressed.
     */
    public static final String prepaid = "prepaid", postpaid = "postpaid";
    /**
     * Set in onCreateView by casting getActivity(); initialization, setFont and every callback use
     * it for resources, preferences and dialogs, so it must be set before they run.
     */
    PurseActivity activity;
    /**
     * Total balance taken from onRefreshFragment or from a recharge or transfer response. The
     * amount checks compare the entered amount against it, and the unlock button compares it with
     * 60.
     */
    double walletBalance;
    /**
     * rechargeAmount and mobileNumber are shared by both panels: tile picks, the focus listeners
     * and the recharge click all overwrite them, and switching wallets resets rechargeAmount to
     * null. operatorId and circleId stay null until picked from their dialogs, and the recharge
     * click stops while either is still null.
     */
    String rechargeAmount, mobileNumber, operatorId, circleId;

    TextView enterDetailsPaytmText;
    EditText mobileNumberPaytmInput, amountPaytmInput;
    Button paytmNowButton;
    TextView minimumAmountPaytmText;
    TextView mobileErrorPaytmText;
    View amountPaytmView, mobileNumberPaytmView;
    /**
     * Defaults to false, so a recharge is sent as prepaid unless the postpaid row was tapped;
     * tapping the DTH row changes only the tick images and leaves this value as it was.
     */
    boolean isPostpaid;

    RecyclerView amountRecyclerView;
    /**
     * Created in onCreateView with passbookModels as its backing list and this fragment as the
     * tile callback, so rechargeSelected runs when a tile is tapped.
     */
    RechargeAccountAdapter rechargeAccountAdapter;
    List<String> stringList;

    TextView referralWalletButton, myWalletButton;
    /**
     * Per-wallet balances from onRefreshFragment. The transfer button compares the chosen amount
     * against whichever of the two belongs to selectedWallet.
     */
    double myWalletAmount, referralWalletAmount;

    ProgressBar loadingBar;

    View rootView;
    /**
     * Backing list shared with rechargeAccountAdapter. It is always rebuilt in place with clear()
     * and add(), because assigning a new list here would leave the adapter drawing the old one.
     */
    List<PassbookRechargeModel> passbookModels;

    /**
     * Told which wallet is active on every wallet switch and at the end of every refresh. It is
     * used without a null check, so setWalletTypeInterface must be called before the user can tap
     * a wallet button or before onRefreshFragment runs.
     */
    WalletTypeInterface walletTypeListener;

    /**
     * Messages shown in lockedText when the matching wallet is locked; each one is filled in
     * onRefreshFragment only when its lock flag says locked.
     */
    String myWalletLockMsg, referralWalletLockMsg;

    /**
     * Amount tile values for each wallet. They start empty and are replaced by the lists from the
     * response in onRefreshFragment, so wallet switches before the first refresh show no tiles.
     */
    List<Integer> myWalletTileOptions, referralWalletTileOptions;

    /**
     * Switches the screen to the given wallet without the "already selected" check that the button
     * handlers use. It always rebuilds the tiles and reapplies the lock state, and unlike those
     * handlers it does not notify walletTypeListener. For example, if myWalletTileOptions is [10,
     * 20, 50], selecting My leaves passbookModels holding three unselected tiles "10", "20" and
     * "50".
     */
    public void setSelectedWallet(SelectedWallet selectedWallet) {
        this.selectedWallet = selectedWallet;
        // Compares the field assigned on the previous line, so this branch follows the argument.
        if (this.selectedWallet.equals(SelectedWallet.My)) {
            selectedWallet = SelectedWallet.My;
            setMyWalletActive();
            setReferralWalletInActive();
            // Cleared before refilling so that tiles from the other wallet do not remain, and the
            // list object is kept so the adapter stays bound to it.
            passbookModels.clear();
            for (int i = 0; i < myWalletTileOptions.size(); i++) {
                PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                rechargeModel.setAmount(myWalletTileOptions.get(i).toString());
                rechargeModel.setSelected(false);
                passbookModels.add(rechargeModel);
            }

            // Must run after the list is rebuilt, or the RecyclerView keeps drawing the old tiles.
            rechargeAccountAdapter.notifyDataSetChanged();
            // A locked wallet hides both the transfer button and the tiles and shows the lock
            // message instead. The button's outer check relies on the tiles being GONE to tell the
            // user that the wallet is locked.
            if (isMyWalletLocked) {
                paytmNowButton.setVisibility(View.GONE);
                amountRecyclerView.setVisibility(View.GONE);
                lockedText.setVisibility(View.VISIBLE);
                lockedText.setText(myWalletLockMsg);
            } else {
                paytmNowButton.setVisibility(View.VISIBLE);
                amountRecyclerView.setVisibility(View.VISIBLE);
                lockedText.setVisibility(View.GONE);
            }
        } else {
            selectedWallet = SelectedWallet.Referral;
            setReferralWalletActive();
            setMyWalletInActive();
            passbookModels.clear();
            for (int i = 0; i < referralWalletTileOptions.size(); i++) {
                PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                rechargeModel.setAmount(referralWalletTileOptions.get(i).toString());
                rechargeModel.setSelected(false);
                passbookModels.add(rechargeModel);
            }

            rechargeAccountAdapter.notifyDataSetChanged();
            // Same lock handling as for My, but driven by the referral flag and message.
            if (isReferralWalletLocked) {
                paytmNowButton.setVisibility(View.GONE);
                amountRecyclerView.setVisibility(View.GONE);
                lockedText.setVisibility(View.VISIBLE);
                lockedText.setText(referralWalletLockMsg);
            } else {
                paytmNowButton.setVisibility(View.VISIBLE);
                amountRecyclerView.setVisibility(View.VISIBLE);
                lockedText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Stores the listener used by both wallet buttons and by onRefreshFragment.
     */
    public void setWalletTypeInterface(WalletTypeInterface walletTypeInterface) {
        this.walletTypeListener = walletTypeInterface;
    }

    /**
     * Builds the view and prepares state in a fixed order. The tile lists and the adapter are
     * created before initialization because initialization attaches the adapter to the
     * RecyclerView. activity is cast and set before initialization because it is read there for
     * preferences. setFont comes after initialization because it styles views found there. The
     * cast assumes the host is a PurseActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_redeem_recharge, container, false);
        // MoEHelper instance used later for analytics events and user attributes in the network
        // callbacks.
        moEHelper = MoEHelper.getInstance(getActivity());

        stringList = new ArrayList<String>();
        passbookModels = new ArrayList<PassbookRechargeModel>();
        rechargeAccountAdapter = new RechargeAccountAdapter(getActivity(), passbookModels, this);
        myWalletTileOptions = new ArrayList<>();
        referralWalletTileOptions = new ArrayList<>();
        activity = (PurseActivity) getActivity();
        // Registers this fragment so that the activity can deliver wallet data to
        // onRefreshFragment and verification results.
        activity.setFragmentUpdateWalletRedeemWalletInterface(this);

        initialization();
        setFont();

        // Acts only when My is active. Tapping the Referral button while Referral is already shown
        // does nothing, so the tiles and any picked amount are kept.
        referralWalletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWallet.equals(SelectedWallet.My)) {
                    selectedWallet = SelectedWallet.Referral;
                    // setReferralWalletActive also resets rechargeAmount to null, so an amount
                    // picked in the other wallet cannot carry over into this transfer.
                    setReferralWalletActive();
                    setMyWalletInActive();
                    passbookModels.clear();
                    for (int i = 0; i < referralWalletTileOptions.size(); i++) {
                        PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                        rechargeModel.setAmount(referralWalletTileOptions.get(i).toString());
                        rechargeModel.setSelected(false);
                        passbookModels.add(rechargeModel);
                    }
                    rechargeAccountAdapter.notifyDataSetChanged();
                    // Notifies the listener after the tiles are rebuilt, passing the wallet that
                    // was just selected.
                    walletTypeListener.SelectedWallet(selectedWallet);

                    if (isReferralWalletLocked) {
                        paytmNowButton.setVisibility(View.GONE);
                        amountRecyclerView.setVisibility(View.GONE);
                        lockedText.setVisibility(View.VISIBLE);
                        lockedText.setText(referralWalletLockMsg);
                    } else {
                        paytmNowButton.setVisibility(View.VISIBLE);
                        amountRecyclerView.setVisibility(View.VISIBLE);
                        lockedText.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Mirror of the Referral handler: it runs only when switching away from Referral, and then
        // rebuilds the tiles from myWalletTileOptions and applies the My lock state.
        myWalletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedWallet.equals(SelectedWallet.Referral)) {
                    selectedWallet = SelectedWallet.My;
                    setMyWalletActive();
                    setReferralWalletInActive();
                    passbookModels.clear();
                    for (int i = 0; i < myWalletTileOptions.size(); i++) {
                        PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                        rechargeModel.setAmount(myWalletTileOptions.get(i).toString());
                        rechargeModel.setSelected(false);
                        passbookModels.add(rechargeModel);
                    }
                    rechargeAccountAdapter.notifyDataSetChanged();
                    walletTypeListener.SelectedWallet(selectedWallet);

                    if (isMyWalletLocked) {
                        paytmNowButton.setVisibility(View.GONE);
                        amountRecyclerView.setVisibility(View.GONE);
                        lockedText.setVisibility(View.VISIBLE);
                        lockedText.setText(myWalletLockMsg);
                    } else {
                        paytmNowButton.setVisibility(View.VISIBLE);
                        amountRecyclerView.setVisibility(View.VISIBLE);
                        lockedText.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Starting state before any refresh: the tiles are shown and the lock text is hidden.
        // onResume hides the tiles again behind the progress bar until onRefreshFragment runs.
        amountRecyclerView.setVisibility(View.VISIBLE);
        lockedText.setVisibility(View.GONE);


        // Each check only logs the current time when a stop time is stored under its preference
        // key.
        checkWalletTimer();
        checkPaytmTimer();

        return rootView;
    }

    /**
     * Views of the recharge panel, found in initialization and checked by the recharge button and
     * the focus listeners.
     */
    TextView enterDetailsText, operatorText, circleText, prepaidLabel, postpaidLabel, dthLabel, mobileErrorText, operatorErrorText;
    TextView circleErrorText, minimumAmountText;
    TextView lockedText, unlockButtonText;
    public LinearLayout linearLayoutQueue;

    public LinearLayout linearLayoutUnlockedPaytm;
    LinearLayout unlockedRechargeLayout, lockedRechargeLayout;
    RelativeLayout prepaidLayout, postpaidLayout, dthLayout;
    EditText mobileNumberInput, amountInput;
    Button rechargeNowButton;
    ImageView prepaidTick, postpaidTick, dthTick;
    /**
     * Filled on background threads by loadOperators and loadCircles, and read by the selection
     * dialogs when they open.
     */
    ArrayList<OpreatorDataModel> operators = new ArrayList<>();
    ArrayList<CircleDataClassModel> circles = new ArrayList<>();
    public TextView tvPaytmAddMoney, tvRecharge;


    View mobileNumberView, amountView;

    /**
     * Shown under the amount field when an in-range amount is not a multiple of 10, for example
     * 25.
     */
    String noRechargeWarning = "There may be no recharge existing for such value and we won't be able to refund the money if your operator accepts this amount";
    private ImageView backMkButton, backPaytmButton;

    private String amountValueMessage = "Amount Value should be in multiple of 10.";
    private TextView paytmLabel, rechargeContainerLabel;

    /**
     * Starts as My; onRefreshFragment always resets it to My through setSelectedWallet.
     */
    public SelectedWallet selectedWallet = SelectedWallet.My;

    /**
     * Both wallets count as locked until the first onRefreshFragment sets the real flags.
     */
    boolean isMyWalletLocked = true;
    boolean isReferralWalletLocked = true;

    public enum SelectedWallet {
        My,
        Referral
    }

    /**
     * True while the queue view replaces the transfer panel; set by renderQueueSteps and
     * onRefreshFragment.
     */
    boolean isQueueActive = false;

    /**
     * Steps from the last refresh, null before it. A successful transfer reads index 0, and
     * renderQueueSteps reads index 1, so the server must send at least two steps.
     */
    List<QueueSteps> queueSteps;

    MoEHelper moEHelper = null;

    /**
     * Finds every view, attaches the tile adapter, wires the click and focus listeners, fills both
     * mobile fields with the saved "mobileNumber" preference, starts filling the operator and
     * circle lists, and finally styles My as the active wallet. It reads rootView and activity, so
     * it runs only after both are set in onCreateView.
     */
    public void initialization() {
        amountRecyclerView = rootView.findViewById(R.id.amountRecyclerView);
        // Horizontal layout, so the amount tiles scroll side by side; the application context
        // comes from FacebookSdk.
        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        amountRecyclerView.setLayoutManager(layoutManager);
        amountRecyclerView.setAdapter(rechargeAccountAdapter);

        unlockedRechargeLayout = rootView.findViewById(R.id.linearLayoutUnlockedRechargeMK);
        lockedRechargeLayout = rootView.findViewById(R.id.linearLayoutLockedRecharge);
        unlockedRechargeLayout.setEnabled(false);
        dthLayout = rootView.findViewById(R.id.relativeLayoutDth);
        postpaidLayout = rootView.findViewById(R.id.relativeLayoutPostpaid);
        prepaidLayout = rootView.findViewById(R.id.relativeLayoutPrepaid);
        dthLabel = rootView.findViewById(R.id.textViewDth);
        enterDetailsText = rootView.findViewById(R.id.textViewEnterDetails);
        minimumAmountText = rootView.findViewById(R.id.textViewMiniMumAmount);
        circleText = rootView.findViewById(R.id.textViewCircle);
        postpaidLabel = rootView.findViewById(R.id.textViewPostpaid);
        operatorText = rootView.findViewById(R.id.textViewSelectOperator);
        prepaidLabel = rootView.findViewById(R.id.textViewPrepaid);
        mobileErrorText = rootView.findViewById(R.id.textViewMobileError);
        operatorErrorText = rootView.findViewById(R.id.textViewSelectOperatorError);
        circleErrorText = rootView.findViewById(R.id.textViewSelectCircleError);
        lockedText = rootView.findViewById(R.id.textViewLockedTextRecharge);
        lockedText.setVisibility(View.GONE);

        unlockButtonText = rootView.findViewById(R.id.textViewUnlockRechargeBtn);
        mobileNumberInput = rootView.findViewById(R.id.editTextMobileNumber);

        // Pre-fills the number from preferences, with an empty string when nothing is saved. Each
        // successful call resets the field to this same value.
        mobileNumberInput.setText(Prefs.with(activity).getString("mobileNumber", ""));
        amountInput = rootView.findViewById(R.id.editTextAmount);
        dthTick = rootView.findViewById(R.id.imageViewDth);
        prepaidTick = rootView.findViewById(R.id.imageViewPrepaid);
        postpaidTick = rootView.findViewById(R.id.imageViewPostpaid);
        rechargeNowButton = rootView.findViewById(R.id.buttonRechargeNow);
        mobileNumberView = rootView.findViewById(R.id.viewMobileNumber);
        amountView = rootView.findViewById(R.id.viewAmount);
        tvRecharge = rootView.findViewById(R.id.tvRecharge);
        // Every listener set to this is dispatched by view id in onClick.
        tvRecharge.setOnClickListener(this);
        backMkButton = rootView.findViewById(R.id.ivBackMK);
        backMkButton.setOnClickListener(this);
        paytmLabel = rootView.findViewById(R.id.tvPaytm);
        rechargeContainerLabel = rootView.findViewById(R.id.tvrechargeContainer);
        linearLayoutUnlockedPaytm = rootView.findViewById(R.id.linearLayoutUnlockedPaytm);
        linearLayoutQueue = (LinearLayout) rootView.findViewById(R.id.linearLayoutQueue);
        tvPaytmAddMoney = rootView.findViewById(R.id.tvPaytmAddMoney);
        backPaytmButton = rootView.findViewById(R.id.ivBackPaytm);
        enterDetailsPaytmText = rootView.findViewById(R.id.textViewEnterDetailsPaytm);
        mobileNumberPaytmInput = rootView.findViewById(R.id.editTextMobileNumberPaytm);
        mobileNumberPaytmInput.setText(Prefs.with(activity).getString("mobileNumber", ""));
        amountPaytmInput = rootView.findViewById(R.id.editTextAmountPaytm);
        paytmNowButton = rootView.findViewById(R.id.buttonPaytmNow);
        minimumAmountPaytmText = rootView.findViewById(R.id.textViewMiniMumAmountPaytm);
        mobileErrorPaytmText = rootView.findViewById(R.id.textViewMobileErrorPaytm);
        mobileNumberPaytmView = rootView.findViewById(R.id.viewMobileNumberPaytm);
        amountPaytmView = rootView.findViewById(R.id.viewAmountPaytm);
        referralWalletButton = rootView.findViewById(R.id.referralWalletBtn);
        myWalletButton = rootView.findViewById(R.id.myWalletBtn);
        loadingBar = rootView.findViewById(R.id.progressBar);
        backPaytmButton.setOnClickListener(this);
        tvPaytmAddMoney.setOnClickListener(this);
        dthLayout.setOnClickListener(this);
        prepaidLayout.setOnClickListener(this);
        postpaidLayout.setOnClickListener(this);
        operatorText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        unlockButtonText.setOnClickListener(this);
        rechargeNowButton.setOnClickListener(this);
        paytmNowButton.setOnClickListener(this);

        // Both lists are filled on worker threads, so a dialog opened immediately may see them
        // partly filled.
        loadOperators();
        loadCircles();

        // Installs a filter built with the bounds "1" and "100" on both amount fields; onResume
        // installs the same filters again.
        amountInput.setFilters(new InputFilter[]{new InputRangeFilterHelper("1", "100")});
        amountPaytmInput.setFilters(new InputFilter[]{new InputRangeFilterHelper("1", "100")});

        // Validates the recharge number when the field loses focus and clears the error state when
        // it gains focus. The checks run in order: empty, length other than 10, then the pattern,
        // so each failure shows only its own message. It also writes the shared mobileNumber
        // field.
        mobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    mobileNumber = mobileNumberInput.getText().toString();
                    if (mobileNumber.isEmpty()) {
                        mobileErrorText.setVisibility(View.VISIBLE);
                        mobileErrorText.setText("Please enter mobile number to Recharge");
                        mobileNumberInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                        mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (mobileNumber.length() != 10) {
                        mobileErrorText.setVisibility(View.VISIBLE);
                        mobileErrorText.setText("Please enter a valid mobile number to recharge");
                        mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (!mobileNumber.matches("^[6-9]{1}[0-9]{9}$")) {
                        mobileErrorText.setVisibility(View.VISIBLE);
                        mobileErrorText.setText("Please enter a valid mobile number to recharge");
                        mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else {
                        // A valid number turns the underline to the success colour and resets the
                        // hint colour.
                        mobileNumberView.setBackgroundResource(R.color.whatapp_color);
                        mobileNumberInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));

                    }
                } else {
                    mobileErrorText.setVisibility(View.GONE);
                    mobileNumberInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                    mobileNumberView.setBackgroundResource(R.color.mobile_number_edit_Text);
                }
            }
        });

        // Same three checks as the recharge number, applied to the transfer panel's field with its
        // own error views; it overwrites the same shared mobileNumber.
        mobileNumberPaytmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    mobileNumber = mobileNumberPaytmInput.getText().toString();
                    if (mobileNumber.isEmpty()) {
                        mobileErrorPaytmText.setVisibility(View.VISIBLE);
                        mobileErrorPaytmText.setText("Please enter mobile number to Recharge");
                        mobileNumberPaytmInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                        mobileNumberPaytmView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (mobileNumber.length() != 10) {
                        mobileErrorPaytmText.setVisibility(View.VISIBLE);
                        mobileErrorPaytmText.setText("Please enter a valid mobile number to recharge");
                        mobileNumberPaytmView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (!mobileNumber.matches("^[6-9]{1}[0-9]{9}$")) {
                        mobileErrorPaytmText.setVisibility(View.VISIBLE);
                        mobileErrorPaytmText.setText("Please enter a valid mobile number to recharge");
                        mobileNumberPaytmView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else {
                        mobileNumberPaytmView.setBackgroundResource(R.color.whatapp_color);
                        mobileNumberPaytmInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));

                    }
                } else {
                    mobileErrorPaytmText.setVisibility(View.GONE);
                    mobileNumberPaytmInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                    mobileNumberPaytmView.setBackgroundResource(R.color.mobile_number_edit_Text);
                }
            }
        });

        // Validates the recharge amount on focus loss and writes rechargeAmount. parseInt assumes
        // the text is digits. With walletBalance 100: "25" passes the range and balance checks but
        // 25 % 10 = 5, so the warning appears; "30" clears the message; "8" shows the
        // minimum-amount message. With balance 50, "80" sets the insufficient-balance text.
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    rechargeAmount = amountInput.getText().toString();
                    if (rechargeAmount.isEmpty()) {
                        amountView.setBackgroundResource(R.color.minimum_amount_red);
                        minimumAmountText.setText(Html.fromHtml("*Minimum recharge amount is &#x20b9;10."));
                        minimumAmountText.setVisibility(View.VISIBLE);
                        amountInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                        return;
                    } else if (Integer.parseInt(rechargeAmount) < 10 || Integer.parseInt(rechargeAmount) > 100) {
                        minimumAmountText.setText(Html.fromHtml("*Minimum recharge amount is &#x20b9;10."));
                        minimumAmountText.setVisibility(View.VISIBLE);
                        amountView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (Integer.parseInt(rechargeAmount) <= walletBalance) {
                        int mod = Integer.parseInt(String.valueOf(rechargeAmount)) % 10;
                        Log.d("RedeemWallet", "onText : " + mod);

                        if (mod != 0) {
                            minimumAmountText.setText(noRechargeWarning);
                            return;
                        } else {
                            amountView.setBackgroundResource(R.color.whatapp_color);
                            minimumAmountText.setText(Html.fromHtml("*Minimum recharge amount is &#x20b9;10."));
                            minimumAmountText.setVisibility(View.GONE);
                            amountInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                        }

                    } else {
                        // Only the text changes here; the message shows only if an earlier step
                        // made it visible.
                        minimumAmountText.setText(Html.fromHtml("*Insufficient Balance in your wallet"));
                    }
                } else {
                    amountView.setBackgroundResource(R.color.mobile_number_edit_Text);
                    amountInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                }
            }
        });

        // Same checks for the transfer amount, but only an insufficient balance writes a message.
        // Empty or out-of-range values just turn the underline red, and a non-multiple of 10
        // returns without any visible change.
        amountPaytmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    rechargeAmount = amountPaytmInput.getText().toString();
                    if (rechargeAmount.isEmpty()) {
                        amountPaytmView.setBackgroundResource(R.color.minimum_amount_red);
                        amountPaytmInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                        return;
                    } else if (Integer.parseInt(rechargeAmount) < 10 || Integer.parseInt(rechargeAmount) > 100) {
                        amountPaytmView.setBackgroundResource(R.color.minimum_amount_red);
                        return;
                    } else if (Integer.parseInt(rechargeAmount) <= walletBalance) {
                        int mod = Integer.parseInt(String.valueOf(rechargeAmount)) % 10;
                        Log.d("RedeemWallet", "onText : " + mod);

                        if (mod != 0) {
                            return;
                        } else {
                            amountPaytmView.setBackgroundResource(R.color.whatapp_color);
                            amountPaytmInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                        }
                    } else {
                        minimumAmountPaytmText.setText(Html.fromHtml("*Insufficient Balance in your wallet"));
                        minimumAmountPaytmText.setVisibility(View.VISIBLE);
                    }
                } else {
                    amountPaytmView.setBackgroundResource(R.color.mobile_number_edit_Text);
                    amountPaytmInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                }
            }
        });
        // Checks the recharge amount on every edit once it has two or more characters, so a single
        // digit such as "7" is ignored. "75" is in range with 75 % 10 = 5, so it shows the warning
        // and a red underline. "70" only makes the message view visible, keeping whatever text it
        // last had. parseInt assumes the text is digits.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s.length() > 1) {

                    int i = Integer.parseInt(String.valueOf(s));
                    if (i < 10 || i > 100) {
                        minimumAmountText.setText(Html.fromHtml("*Minimum recharge amount is &#x20b9;10."));
                    } else {
                        int mod = i % 10;
                        Log.d("RedeemWallet", "onText : " + mod);
                        minimumAmountText.setVisibility(View.VISIBLE);
                        if (mod != 0) {
                            minimumAmountText.setText(noRechargeWarning);
                            amountView.setBackgroundResource(R.color.minimum_amount_red);
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // For the transfer amount only the remainder is computed and logged; nothing on screen
        // changes. rechargeSelected also sets this field's text, which triggers this watcher.
        amountPaytmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s.length() > 1) {

                    int i = Integer.parseInt(String.valueOf(s));
                    if (i >= 10 && i <= 100) {
                        int mod = i % 10;
                        Log.d("RedeemWallet", "onText : " + mod);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initial wallet styling matches the default selectedWallet of My.
        setMyWalletActive();
        setReferralWalletInActive();
    }

    /**
     * Styles the Referral button as active and resets rechargeAmount to null. After a switch the
     * transfer button therefore asks for a new tile whenever tiles are visible.
     */
    public void setReferralWalletActive() {
        referralWalletButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_bordor_unselected));
        referralWalletButton.setTextColor(activity.getResources().getColor(R.color.primary_color));
        referralWalletButton.setPadding(10, 20, 10, 20);
        rechargeAmount = null;
    }

    /**
     * Grey border and text for the inactive Referral button; padding is set again because setting
     * a background can replace the view's padding.
     */
    public void setReferralWalletInActive() {
        referralWalletButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_normal_border));
        referralWalletButton.setTextColor(activity.getResources().getColor(R.color.grey_dark_color));
        referralWalletButton.setPadding(10, 20, 10, 20);
    }


    /**
     * Active styling for the My button; like the Referral version it resets rechargeAmount to
     * null.
     */
    public void setMyWalletActive() {
        myWalletButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_bordor_unselected));
        myWalletButton.setTextColor(activity.getResources().getColor(R.color.primary_color));
        myWalletButton.setPadding(10, 20, 10, 20);
        rechargeAmount = null;
    }


    /**
     * Inactive styling for the My button, with the same padding values as the other three styling
     * methods.
     */
    public void setMyWalletInActive() {
        myWalletButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_normal_border));
        myWalletButton.setTextColor(activity.getResources().getColor(R.color.grey_dark_color));
        myWalletButton.setPadding(10, 20, 10, 20);
    }

    /**
     * Applies the project's typefaces; every view here must already be found by initialization.
     */
    public void setFont() {
        enterDetailsText.setTypeface(FontHelperClass.dinProRegular(activity));
        enterDetailsPaytmText.setTypeface(FontHelperClass.dinProRegular(activity));
        prepaidLabel.setTypeface(FontHelperClass.dinProRegular(activity));
        postpaidLabel.setTypeface(FontHelperClass.dinProRegular(activity));
        dthLabel.setTypeface(FontHelperClass.dinProRegular(activity));
        minimumAmountText.setTypeface(FontHelperClass.dinProRegular(activity));
        lockedText.setTypeface(FontHelperClass.dinProBold(activity));
        unlockButtonText.setTypeface(FontHelperClass.dinProRegular(activity));
        mobileErrorText.setTypeface(FontHelperClass.dinProRegular(activity));
        operatorErrorText.setTypeface(FontHelperClass.dinProRegular(activity));
        circleErrorText.setTypeface(FontHelperClass.dinProRegular(activity));
        mobileNumberInput.setTypeface(FontHelperClass.dinProRegular(activity));
        amountInput.setTypeface(FontHelperClass.dinProRegular(activity));
        mobileNumberPaytmInput.setTypeface(FontHelperClass.dinProRegular(activity));
        amountPaytmInput.setTypeface(FontHelperClass.dinProRegular(activity));
        operatorText.setTypeface(FontHelperClass.dinProMedium(activity));
        circleText.setTypeface(FontHelperClass.dinProMedium(activity));
        rechargeNowButton.setTypeface(FontHelperClass.dinProRegular(activity));
        paytmNowButton.setTypeface(FontHelperClass.dinProRegular(activity));
        paytmLabel.setTypeface(FontHelperClass.dinProRegular(activity));
        rechargeContainerLabel.setTypeface(FontHelperClass.dinProRegular(activity));
        myWalletButton.setTypeface(FontHelperClass.dinProMedium(activity));
        referralWalletButton.setTypeface(FontHelperClass.dinProMedium(activity));
    }

    /**
     * Handles clicks for every view that initialization registered with this fragment, selecting
     * the case by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening either panel disables both entry labels so only one panel can slide in at a
            // time; the matching back button re-enables them.
            case R.id.tvRecharge:
                tvPaytmAddMoney.setEnabled(false);
                tvRecharge.setEnabled(false);
                unlockedRechargeLayout.setVisibility(View.VISIBLE);
                Animation animSlide = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_right);
                unlockedRechargeLayout.startAnimation(animSlide);
                Log.d(TAG, "tvRecharge");
                break;
            case R.id.tvPaytmAddMoney:

                Log.d(TAG, "tvPaytm");
                tvPaytmAddMoney.setEnabled(false);
                tvRecharge.setEnabled(false);
                linearLayoutUnlockedPaytm.setVisibility(View.VISIBLE);
                Animation animSlideTwo = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_in_right);
                linearLayoutUnlockedPaytm.startAnimation(animSlideTwo);
                break;
            // Starts the slide-out animation and sets the panel to GONE right away, then
            // re-enables both entry labels.
            case R.id.ivBackMK:
                tvPaytmAddMoney.setEnabled(true);
                tvRecharge.setEnabled(true);
                Animation animSlideN = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_out_right);
                unlockedRechargeLayout.startAnimation(animSlideN);
                unlockedRechargeLayout.setVisibility(View.GONE);
                Log.d(TAG, "tvRecharge");
                break;
            case R.id.ivBackPaytm:
                tvPaytmAddMoney.setEnabled(true);
                tvRecharge.setEnabled(true);
                Animation animSlideTwoT = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_out_right);
                linearLayoutUnlockedPaytm.startAnimation(animSlideTwoT);
                linearLayoutUnlockedPaytm.setVisibility(View.GONE);
                Log.d(TAG, "tvRecharge");
                break;
            // DTH only changes the tick images; the request is still sent as prepaid or postpaid
            // depending on isPostpaid.
            case R.id.relativeLayoutDth:
                dthTick.setBackgroundResource(R.drawable.tick_1);
                postpaidTick.setBackgroundResource(R.drawable.tick_0);
                prepaidTick.setBackgroundResource(R.drawable.tick_0);
                break;
            case R.id.relativeLayoutPostpaid:
                isPostpaid = true;
                postpaidTick.setBackgroundResource(R.drawable.tick_1);
                prepaidTick.setBackgroundResource(R.drawable.tick_0);
                dthTick.setBackgroundResource(R.drawable.tick_0);
                break;
            case R.id.relativeLayoutPrepaid:
                isPostpaid = false;
                prepaidTick.setBackgroundResource(R.drawable.tick_1);
                postpaidTick.setBackgroundResource(R.drawable.tick_0);
                dthTick.setBackgroundResource(R.drawable.tick_0);
                break;
            // Opens the operator picker; the error is hidden at once, and it shows again on the
            // next recharge attempt if nothing is picked.
            case R.id.textViewSelectOperator:
                showOperatorDialog();
                operatorErrorText.setVisibility(View.INVISIBLE);
                break;
            case R.id.textViewCircle:
                circleErrorText.setVisibility(View.INVISIBLE);
                showCircleDialog();


                break;
            // With a balance of at least 60, for example 75, it opens the verification dialog and
            // onVerificationCompleted later refreshes the wallet. Below 60, for example 40, it
            // goes to HomeScreenActivity and finishes this activity.
            case R.id.textViewUnlockRechargeBtn:

                if (walletBalance >= 60) {

                    CommonApiCalls calls = new CommonApiCalls(getActivity());
                    calls.setVerificationInterface(this);
                    calls.showDialogBoxForVerification("recharge_screen");

                } else {
                    startActivity(new Intent(activity, HomeScreenActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                }
                break;
            // Continues when an amount is set or the tiles are visible. When the tiles are hidden,
            // which is the case for a locked wallet, and no amount is set, it shows "<wallet>
            // Wallet is Locked" instead.
            case R.id.buttonPaytmNow:

                if (rechargeAmount != null && !rechargeAmount.equals(null) || amountRecyclerView.getVisibility() != View.GONE) {
                    // Tiles are visible but no tile has been picked since the last wallet switch,
                    // so the user is asked to choose one.
                    if (amountRecyclerView.getVisibility() == View.VISIBLE && (rechargeAmount == null || rechargeAmount.equals(null))) {
                        Snackbar snackbar = Snackbar.make(rootView, "Please Select a amount to Transfer", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundResource(R.color.primary_color);
                        snackbar.show();
                        return;
                    }
                    // Because && binds tighter than ||, this reads as two grouped checks, each
                    // pairing a wallet with its own balance. For example, with My selected,
                    // myWalletAmount 40 and amount "50", 50 > 40 so the balance snackbar is shown
                    // and nothing is sent.
                    if (selectedWallet.equals(SelectedWallet.My) && Double.parseDouble(rechargeAmount) > myWalletAmount || (selectedWallet.equals(SelectedWallet.Referral) && Double.parseDouble(rechargeAmount) > referralWalletAmount)) {
                        Snackbar snackbar = Snackbar.make(rootView, "You don't have enough balance", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundResource(R.color.primary_color);
                        snackbar.show();
                    } else {
                        try {
                            // The event name ends with the text in the transfer amount field,
                            // which rechargeSelected sets to the tile value; a failure while
                            // logging is printed and does not stop the transfer.
                            Utils.createEvent(FacebookSdk.getApplicationContext(), "wallet_transfer_now_" + amountPaytmInput.getText().toString(), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callPaytmRecharge();


                    }
                } else {
                    String message = selectedWallet.equals(SelectedWallet.My) ? "Your " : "Referral ";
                    Snackbar snackbar = Snackbar.make(rootView, message + "Wallet is Locked", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundResource(R.color.primary_color);
                    snackbar.show();
                }
                break;

            // Disables the button to block repeat taps while checks and the request run. Every
            // early return below turns it back on, and after the request is sent it stays off
            // until rechargeServerCall's callback re-enables it.
            case R.id.buttonRechargeNow:
                rechargeNowButton.setClickable(false);

                rechargeNowButton.setEnabled(false);

                // Reads the field again rather than trusting the focus listener, because the user
                // may tap here without the field ever losing focus.
                mobileNumber = mobileNumberInput.getText().toString();
                if (mobileNumber.isEmpty()) {
                    mobileErrorText.setVisibility(View.VISIBLE);
                    mobileErrorText.setText("Please enter mobile number to Recharge");
                    mobileNumberInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                    mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                    rechargeNowButton.setClickable(true);

                    rechargeNowButton.setEnabled(true);
                    return;
                } else if (mobileNumber.length() != 10) {
                    mobileErrorText.setVisibility(View.VISIBLE);
                    mobileErrorText.setText("Please enter a valid mobile number to recharge");
                    mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                    rechargeNowButton.setClickable(true);

                    rechargeNowButton.setEnabled(true);
                    return;
                } else if (!mobileNumber.matches("^[6-9]{1}[0-9]{9}$")) {
                    mobileErrorText.setVisibility(View.VISIBLE);
                    mobileErrorText.setText("Please enter a valid mobile number to recharge");
                    mobileNumberView.setBackgroundResource(R.color.minimum_amount_red);
                    rechargeNowButton.setClickable(true);

                    rechargeNowButton.setEnabled(true);
                    return;
                } else {
                    mobileNumberView.setBackgroundResource(R.color.whatapp_color);
                    mobileNumberInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                    rechargeAmount = amountInput.getText().toString();
                    if (rechargeAmount.isEmpty()) {
                        amountView.setBackgroundResource(R.color.minimum_amount_red);
                        amountInput.setHintTextColor(getResources().getColor(R.color.minimum_amount_red));
                        minimumAmountText.setText("Please enter Recharge amount");
                        minimumAmountText.setVisibility(View.VISIBLE);
                        rechargeNowButton.setClickable(true);

                        rechargeNowButton.setEnabled(true);
                        return;
                    } else if (Integer.parseInt(rechargeAmount) < 10 || Integer.parseInt(rechargeAmount) > 100) {
                        if (Integer.parseInt(rechargeAmount) < 10) {
                            amountView.setBackgroundResource(R.color.minimum_amount_red);
                            minimumAmountText.setText(Html.fromHtml("*Minimum recharge amount is &#x20b9;10."));
                            minimumAmountText.setVisibility(View.VISIBLE);
                            rechargeNowButton.setClickable(true);

                            rechargeNowButton.setEnabled(true);
                            return;
                        } else if (Integer.parseInt(rechargeAmount) > walletBalance) {
                            amountView.setBackgroundResource(R.color.minimum_amount_red);
                            minimumAmountText.setText(Html.fromHtml("*Insufficient Balance in your wallet"));
                            minimumAmountText.setVisibility(View.VISIBLE);
                            rechargeNowButton.setClickable(true);

                            rechargeNowButton.setEnabled(true);
                            return;
                        } else if (Integer.parseInt(rechargeAmount) > 100) {
                            amountView.setBackgroundResource(R.color.minimum_amount_red);
                            minimumAmountText.setText(Html.fromHtml("*A maximum of 100 can be redeemed on one transaction"));
                            minimumAmountText.setVisibility(View.VISIBLE);
                            rechargeNowButton.setClickable(true);

                            rechargeNowButton.setEnabled(true);
                            return;
                        }
                    } else if (Integer.parseInt(rechargeAmount) <= walletBalance) {
                        amountView.setBackgroundResource(R.color.whatapp_color);
                        minimumAmountText.setVisibility(View.GONE);
                        amountInput.setHintTextColor(getResources().getColor(R.color.editTextHintColor));
                    } else {
                        minimumAmountText.setVisibility(View.VISIBLE);
                        minimumAmountText.setText("*Insufficient Balance in your wallet");

                        minimumAmountText.setVisibility(View.VISIBLE);
                        rechargeNowButton.setClickable(true);

                        rechargeNowButton.setEnabled(true);
                        return;
                    }
                    // An operator must have been picked in the dialog; until then operatorId is
                    // null and the request is not sent.
                    if (operatorId == null) {
                        operatorErrorText.setVisibility(View.VISIBLE);

                        rechargeNowButton.setClickable(true);

                        rechargeNowButton.setEnabled(true);
                        return;
                    } else {
                        operatorErrorText.setVisibility(View.INVISIBLE);
                    }
                    // The circle is required in the same way as the operator.
                    if (circleId == null) {
                        circleErrorText.setVisibility(View.VISIBLE);

                        rechargeNowButton.setClickable(true);
                        rechargeNowButton.setEnabled(true);
                        return;
                    } else {
                        circleErrorText.setVisibility(View.INVISIBLE);
                    }
                    // Checksum over the secret and the request fields, sent along with the recharge
                    String checksum = null;
                    // Hashes the colon-joined request fields after SECRET_KEY. For number
                    // 9876543210, amount 50, operator 1 and circle 4, the input ends in
                    // ":9876543210:50:1:4". If hashing throws, the trace is printed and checksum
                    // stays null.
                    try {
                        checksum = SHA1(SECRET_KEY + ":" + mobileNumber + ":" + rechargeAmount + ":" + operatorId + ":" + circleId);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // When offline, the connectivity dialog is shown and the button is re-enabled,
                    // because no callback will do it.
                    if (InternetCheck.getInstance(activity.getApplicationContext()).isOnline()) {
                        // isPostpaid picks the plan-type string sent to the server; both branches
                        // log the same fields first.
                        if (isPostpaid) {
                            Log.e("Postpaid", "mobileNumberString:" + mobileNumber + "\nrechargeAmountString:" + rechargeAmount
                                    + "\nopreatorCodeString:" + operatorId + "\nopreatorCircleCodeString:" + circleId +
                                    "\nPostpaid:" + postpaid + "\nCheckSum:" + checksum);
                            rechargeServerCall(mobileNumber, rechargeAmount, operatorId, circleId, postpaid, checksum);
                        } else {
                            Log.e("Prepaid", "mobileNumberString:" + mobileNumber + "\nrechargeAmountString:" + rechargeAmount
                                    + "\nopreatorCodeString:" + operatorId + "\nopreatorCircleCodeString:" + circleId +
                                    "\nprepaid:" + prepaid + "\nCheckSum:" + checksum);
                            rechargeServerCall(mobileNumber, rechargeAmount, operatorId, circleId, prepaid, checksum);
                        }
                    } else {
                        Utils.dialogInternetConnectivity(activity);
                        rechargeNowButton.setClickable(true);
                        rechargeNowButton.setEnabled(true);
                    }

                    break;
                }
        }
    }

    /**
     * Sends a wallet transfer for rechargeAmount to the number in the transfer panel. The selected
     * wallet is sent as type 1 for Referral or 0 for My, and is also turned into a label for
     * analytics. A loading dialog stays up until the response or failure. The number is read fresh
     * here, so only the focus listener has checked it.
     */
    private void callPaytmRecharge() {
        LoadingBox.showLoadingDialog(activity, "Please Wait...");
        Log.d("rechargeAmount", rechargeAmount);
        int type;
        String walletType;

        if (selectedWallet.equals(SelectedWallet.Referral)) {
            type = 1;
            walletType = "Referral";
        } else {
            type = 0;
            walletType = "My_Wallet";
        }

        mobileNumber = mobileNumberPaytmInput.getText().toString();

        // Builds the API service with the cookie string saved under the "cokkiesInfo" preference
        // and sends the app version, number, amount and wallet type.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(activity.getApplicationContext()).getString("cokkiesInfo", "")).apiCallPaytm
                (Utils.appVersion(getActivity().getApplicationContext()), mobileNumber, rechargeAmount, type).enqueue(new Callback<RechargeResponseModel>() {
            @Override
            public void onResponse(Call<RechargeResponseModel> call, Response<RechargeResponseModel> response) {
                RechargeResponseModel rechargeResponseModel = response.body();
                // With no body, only the loading dialog is closed; the queue view and the saved
                // timer are left as they were.
                if (rechargeResponseModel == null) {
                    LoadingBox.dismissLoadingDialog();
                    return;
                }

                // On code 200 it records Adjust and MoEHelper events carrying the amount and
                // wallet label, takes the new balance, marks the first queue step active and
                // switches to the queue view.
                if (rechargeResponseModel.getResponseCode() == 200) {
                    AdjustEvent event = new AdjustEvent("en7ibr");
                    Adjust.trackEvent(event);

                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrString("Amount", rechargeAmount).putAttrString("Wallet", walletType);
                    moEHelper.trackEvent("Wallet_Transfer_Now", payloadBuilder);

                    walletBalance = rechargeResponseModel.getPAytmOutputModel().getWalletAmount();

                    // Needs queueSteps from an earlier refresh; renderQueueSteps then marks the
                    // second step 2 seconds later.
                    queueSteps.get(0).setActive(true);
                    renderQueueSteps();

                    // When the response asks for it, the NPS dialog opens 4 seconds later with a
                    // transparent background and full width.
                    if (rechargeResponseModel.getPAytmOutputModel().isShowNPS()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                NpsDialog npsDialog = new NpsDialog(activity);
                                npsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                npsDialog.show();
                                npsDialog.setCancelable(true);
                                npsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }, 4000);
                    }
                } else {
                    // Any other code shows the server's message in a dialog, but only when a
                    // message is present.
                    if (rechargeResponseModel.getPAytmOutputModel().getMsg() != null) {
                        new CommonDialog(activity).Show(rechargeResponseModel.getPAytmOutputModel().getMsg(), true);
                    }
                }
                Log.e("Recharge Server Call==", "==" + new Gson().toJson(rechargeResponseModel));

                LoadingBox.dismissLoadingDialog();

                // Resets the transfer number to the saved one after every non-empty response,
                // whatever the code.
                mobileNumberPaytmInput.setText(Prefs.with(activity).getString("mobileNumber", ""));

                // Saves the current time plus two minutes under "timerPaytm"; for example 14:00:00
                // becomes 14:02:00 in the yyyy-MM-dd HH:mm:ss text. checkPaytmTimer reads this
                // key.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, 2);
                String dateStop = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
                Log.e("dateStop", "===" + dateStop);
                Prefs.with(activity.getApplicationContext()).save("timerPaytm", dateStop);

                // Codes 500, 499 and 496 are also written to the API log with the server's
                // message; any exception while logging is printed and ignored.
                try {
                    if (rechargeResponseModel.getResponseCode() == 500 || rechargeResponseModel.getResponseCode() == 499 || rechargeResponseModel.getResponseCode() == 496)
                        Utils.createAPILog("/wallet/PaytmWallet", rechargeResponseModel.getResponseMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RechargeResponseModel> call, Throwable t) {
                Utils.createAPILog("/wallet/PaytmWallet", t.getMessage());
                Utils.createEvent(FacebookSdk.getApplicationContext(), "wallet_transfer_now_failed", null);
                LoadingBox.dismissLoadingDialog();
                paytmNowButton.setClickable(true);

                paytmNowButton.setEnabled(true);
            }
        });
    }

    /**
     * Replaces the transfer panel with the queue view and rebuilds one row per entry of
     * queueSteps. A step that is active and either followed by an active step or last gets the
     * done drawable. An active step followed by an inactive one gets the active drawable with a
     * blink. Any other step gets the inactive drawable. For [A active, B active, C inactive], A
     * shows done, B blinks and C shows inactive.
     */
    private void renderQueueSteps() {
        isQueueActive = true;
        linearLayoutUnlockedPaytm.setVisibility(View.GONE);
        linearLayoutQueue.setVisibility(View.VISIBLE);
        LinearLayout stepsLayout = (LinearLayout) rootView.findViewById(R.id.stepsLayout);
        // Rows are removed first, because each call adds a complete set of rows again.
        stepsLayout.removeAllViews();

        for (int i = 0; i < queueSteps.size(); i++) {
            View stepView = LayoutInflater.from(FacebookSdk.getApplicationContext()).inflate(R.layout.payment_queue_item, stepsLayout, false);
            View nextLine = stepView.findViewById(R.id.nextLine);
            TextView stepName = (TextView) stepView.findViewById(R.id.stepName);
            TextView stepDesc = (TextView) stepView.findViewById(R.id.stepDesc);
            View viewStatus = stepView.findViewById(R.id.viewStatus);

            stepName.setTypeface(FontHelperClass.dinProBold(FacebookSdk.getApplicationContext()));
            stepDesc.setTypeface(FontHelperClass.dinProRegular(FacebookSdk.getApplicationContext()));

            // && binds tighter than ||, so the parenthesised part means "the next step is active,
            // or this is the last step".
            if (queueSteps.get(i).isActive() && (i + 1 < queueSteps.size() && queueSteps.get(i + 1).isActive() || i == (queueSteps.size() - 1))) {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_done));
            } else if (queueSteps.get(i).isActive()) {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_active));
                Animation blink = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.alpha_scale_animation);
                viewStatus.startAnimation(blink);
            } else {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_inactive));
            }

            stepName.setText(queueSteps.get(i).getTitle());

            // Descriptions appear only for active steps; inactive rows get an empty string so a
            // reused layout never shows old text.
            if (queueSteps.get(i).isActive()) {
                stepDesc.setText(queueSteps.get(i).getDesc());
            } else {
                stepDesc.setText("");
            }

            // The connector line is hidden under the last row so the list does not end with a
            // dangling line.
            if (i == queueSteps.size() - 1) {
                nextLine.setVisibility(View.GONE);
            } else {
                nextLine.setVisibility(View.VISIBLE);
            }

            stepsLayout.addView(stepView);
        }

        FlexboxLayout raiseTicketLayout = (FlexboxLayout) rootView.findViewById(R.id.raiseTicketLayout);
        // The raise-ticket section is hidden in this view; only renderQueueAndTicket shows it.
        raiseTicketLayout.setVisibility(View.GONE);

        // After a short delay mark the second step active and redraw
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // Needs at least two steps. Every call, including this delayed one, posts another
                // 2-second callback, so the rows keep being rebuilt while the handler's messages
                // run.
                queueSteps.get(1).setActive(true);
                renderQueueSteps();

            }
        }, 2000);

    }

    /**
     * Shows the operators in a titleless dialog. Tapping a row stores its id in operatorId, which
     * the recharge request sends, shows its name in operatorText and closes the dialog. It reads
     * the operators field when opened, so entries added later appear only the next time.
     */
    private void showOperatorDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_operator_list);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ListView listViewOperator = (ListView) dialog.findViewById(R.id.listViewOperator);
        listViewOperator.setAdapter(new ListProviderAdapter(activity, operators));
        listViewOperator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position comes from the same operators list the adapter was given, so index
                // and entry match.
                operatorId = operators.get(position).getOpreatorId();

                operatorText.setText("" + operators.get(position).getOpreatorName());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the operator dialog, reusing the operator dialog layout with the circle list; a
     * tap sets circleId and shows the circle name.
     */
    private void showCircleDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_operator_list);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ListView listViewOperator = (ListView) dialog.findViewById(R.id.listViewOperator);
        listViewOperator.setAdapter(new ListCircularAdapter(activity, circles));
        listViewOperator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                circleId = circles.get(position).getCircleId();
                circleText.setText("" + circles.get(position).getCircleName());
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * On a worker thread it assigns a new list to operators and then fills it with 16 entries
     * whose ids are the strings "1" to "16". The id of the picked entry is what rechargeServerCall
     * sends as the operator code.
     */
    void loadOperators() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                operators = new ArrayList<>();

                OpreatorDataModel operator = new OpreatorDataModel();
                operator.setOpreatorId("1");
                operator.setOpreatorName("Airtel");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("2");
                operator.setOpreatorName("Vodafone");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("3");
                operator.setOpreatorName("BSNL");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("4");
                operator.setOpreatorName("Reliance CDMA");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("5");
                operator.setOpreatorName("Reliance GSM");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("6");
                operator.setOpreatorName("Aircel");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("7");
                operator.setOpreatorName("MTNL");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("8");
                operator.setOpreatorName("Idea");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("9");
                operator.setOpreatorName("Tata Indicom");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("10");
                operator.setOpreatorName("Loop Mobile");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("11");
                operator.setOpreatorName("Tata Docomo");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("12");
                operator.setOpreatorName("Virgin CDMA");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("13");
                operator.setOpreatorName("MTS");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("14");
                operator.setOpreatorName("Virgin GSM");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("15");
                operator.setOpreatorName("S Tel");
                operators.add(operator);

                operator = new OpreatorDataModel();
                operator.setOpreatorId("16");
                operator.setOpreatorName("Uninor");
                operators.add(operator);


            }
        }).start();
    }

    /**
     * Unlike loadOperators, it appends to the existing circles list instead of assigning a new
     * one. The 24 entries have ids "1" to "23" and then "51"; the picked id is sent as the circle
     * code.
     */
    private void loadCircles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CircleDataClassModel circle = new CircleDataClassModel();
                circle.setCircleId("1");
                circle.setCircleName("Andhra Pradesh");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("2");
                circle.setCircleName("Assam");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("3");
                circle.setCircleName("Bihar & Jharkhand");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("4");
                circle.setCircleName("Chennai");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("5");
                circle.setCircleName("Delhi & NCR");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("6");
                circle.setCircleName("Gujarat");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("7");
                circle.setCircleName("Haryana");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("8");
                circle.setCircleName("Himachal Pradesh");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("9");
                circle.setCircleName("Jammu & Kashmir");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("10");
                circle.setCircleName("Karnataka");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("11");
                circle.setCircleName("Kerala");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("12");
                circle.setCircleName("Kolkata");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("13");
                circle.setCircleName("Maharashtra & Goa (except Mumbai)");

                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("14");
                circle.setCircleName("MP & Chattisgarh");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("15");
                circle.setCircleName("Mumbai");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("16");
                circle.setCircleName("North East");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("17");
                circle.setCircleName("Orissa");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("18");
                circle.setCircleName("Punjab");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("19");
                circle.setCircleName("Rajasthan");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("20");
                circle.setCircleName("Tamilnadu");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("21");
                circle.setCircleName("UP(EAST)");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("22");
                circle.setCircleName("UP(WEST) & Uttarakhand");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("23");
                circle.setCircleName("West Bengal");
                circles.add(circle);

                circle = new CircleDataClassModel();
                circle.setCircleId("51");
                circle.setCircleName(" All India (except Delhi/Mumbai)");
                circles.add(circle);
            }
        }).start();
    }

    /**
     * Puts the same range filters back on both amount fields, then hides the tiles behind the
     * progress bar; onRefreshFragment reverses both once wallet data arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        amountInput.setFilters(new InputFilter[]{new InputRangeFilterHelper("1", "100")});
        amountPaytmInput.setFilters(new InputFilter[]{new InputRangeFilterHelper("1", "100")});

        amountRecyclerView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the activity with fresh wallet history. It empties the tiles, stores the queue
     * steps, shows either the transfer panel or the queue view, and records all three balances. It
     * then replaces the tile option lists and sets both lock flags. It ends by forcing the My
     * wallet through setSelectedWallet and notifying walletTypeListener, so after any refresh My
     * is always the selected wallet.
     */
    @Override
    public void onRefreshFragment(WalletHistoryResponseModel walletHistoryResponseModel, Context context) {

        passbookModels.clear();
        // The adapter is notified straight after clearing, so no stale tiles are drawn while the
        // rest of the data is applied.
        rechargeAccountAdapter.notifyDataSetChanged();

        queueSteps = walletHistoryResponseModel.getResponseModel().getSteps();

        // When the queue is active, the server's steps and ticket data are drawn without the
        // 2-second self-refresh that renderQueueSteps uses.
        if (!walletHistoryResponseModel.getResponseModel().isQueueActive()) {
            linearLayoutUnlockedPaytm.setVisibility(View.VISIBLE);
            linearLayoutQueue.setVisibility(View.GONE);
            isQueueActive = false;
        } else {
            isQueueActive = true;
            linearLayoutUnlockedPaytm.setVisibility(View.GONE);
            linearLayoutQueue.setVisibility(View.VISIBLE);
            renderQueueAndTicket(walletHistoryResponseModel, walletHistoryResponseModel.getResponseModel().getRaiseTicketModel());
        }

        walletBalance = walletHistoryResponseModel.getResponseModel().getWalletAmount();

        myWalletAmount = walletHistoryResponseModel.getResponseModel().getMyWalletAmount();
        referralWalletAmount = walletHistoryResponseModel.getResponseModel().getReferralWalletAmount();

        // Reverses what onResume did, hiding the progress bar and showing the tiles again.
        amountRecyclerView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);

        // Replaces the tile lists with the response's own lists, which later wallet switches read.
        myWalletTileOptions = walletHistoryResponseModel.getResponseModel().getMyWalletTileOptions();
        referralWalletTileOptions = walletHistoryResponseModel.getResponseModel().getReferralWalletTileOptions();

        // Builds tiles for the wallet that was selected before this refresh; setSelectedWallet
        // below rebuilds them for My in any case.
        if (selectedWallet.equals(SelectedWallet.My)) {
            for (int i = 0; i < myWalletTileOptions.size(); i++) {
                PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                rechargeModel.setAmount(myWalletTileOptions.get(i).toString());
                rechargeModel.setSelected(false);
                passbookModels.add(rechargeModel);
            }
        } else {
            for (int i = 0; i < referralWalletTileOptions.size(); i++) {
                PassbookRechargeModel rechargeModel = new PassbookRechargeModel();
                rechargeModel.setAmount(referralWalletTileOptions.get(i).toString());
                rechargeModel.setSelected(false);
                passbookModels.add(rechargeModel);
            }
        }


        rechargeAccountAdapter.notifyDataSetChanged();


        // The two wallets read their flags with opposite values. My is locked when buttonLockFlag
        // is 0, while Referral is locked when referralButtonLockFlag is 1. So flags (0, 1) lock
        // both wallets, and (1, 0) unlock both.
        if (walletHistoryResponseModel.getResponseModel().getButtonLockFlag() == 0) {
            isMyWalletLocked = true;
            myWalletLockMsg = walletHistoryResponseModel.getResponseModel().getButtonLockMsg();

            amountRecyclerView.setVisibility(View.GONE);
            lockedText.setVisibility(View.VISIBLE);
            lockedText.setText(myWalletLockMsg);
        } else {
            isMyWalletLocked = false;
            amountRecyclerView.setVisibility(View.VISIBLE);
            lockedText.setVisibility(View.GONE);

        }

        if (walletHistoryResponseModel.getResponseModel().getReferralButtonLockFlag() == 1) {
            isReferralWalletLocked = true;
            referralWalletLockMsg = walletHistoryResponseModel.getResponseModel().getReferralButtonLockMsg();
        } else {
            isReferralWalletLocked = false;
        }

        SelectedWallet selectedWalletLox = selectedWallet;
        // Resets the screen to My, rebuilding the tiles and applying the My lock state;
        // setMyWalletActive also resets rechargeAmount to null.
        setSelectedWallet(SelectedWallet.My);
        setMyWalletActive();
        walletTypeListener.SelectedWallet(SelectedWallet.My);
    }

    /**
     * Draws the server's queue steps using the same status rules as renderQueueSteps, but from the
     * response rather than the queueSteps field, and without scheduling any redraw. It then shows
     * the next-transaction timer when one is given, and shows a raise-ticket link when a ticket
     * model is present.
     */
    private void renderQueueAndTicket(WalletHistoryResponseModel walletHistoryResponseModel, RaiseTicketModel raiseTicketModel) {
        LinearLayout stepsLayout = (LinearLayout) rootView.findViewById(R.id.stepsLayout);
        List<QueueSteps> stepsList = walletHistoryResponseModel.getResponseModel().getSteps();
        stepsLayout.removeAllViews();

        for (int i = 0; i < stepsList.size(); i++) {
            View stepView = LayoutInflater.from(FacebookSdk.getApplicationContext()).inflate(R.layout.payment_queue_item, stepsLayout, false);
            View nextLine = stepView.findViewById(R.id.nextLine);
            TextView stepName = (TextView) stepView.findViewById(R.id.stepName);
            TextView stepDesc = (TextView) stepView.findViewById(R.id.stepDesc);
            View viewStatus = stepView.findViewById(R.id.viewStatus);

            stepName.setTypeface(FontHelperClass.dinProBold(FacebookSdk.getApplicationContext()));
            stepDesc.setTypeface(FontHelperClass.dinProRegular(FacebookSdk.getApplicationContext()));

            if (stepsList.get(i).isActive() && (i + 1 < stepsList.size() && stepsList.get(i + 1).isActive() || i == (stepsList.size() - 1))) {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_done));
            } else if (stepsList.get(i).isActive()) {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_active));
                Animation blink = AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.alpha_scale_animation);
                viewStatus.startAnimation(blink);
            } else {
                viewStatus.setBackground(FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.bg_payment_request_inactive));
            }

            stepName.setText(stepsList.get(i).getTitle());

            if (stepsList.get(i).isActive()) {
                stepDesc.setText(stepsList.get(i).getDesc());
            } else {
                stepDesc.setText("");
            }

            if (i == stepsList.size() - 1) {
                nextLine.setVisibility(View.GONE);
            } else {
                nextLine.setVisibility(View.VISIBLE);
            }

            stepsLayout.addView(stepView);
        }

        TextView timer = (TextView) rootView.findViewById(R.id.timer);

        // The timer text is HTML from the server; it is shown only when it is neither null nor
        // empty.
        if (walletHistoryResponseModel.getResponseModel().getNextTransactionTimer() != null && !walletHistoryResponseModel.getResponseModel().getNextTransactionTimer().isEmpty()) {
            timer.setVisibility(View.VISIBLE);
            timer.setText(Html.fromHtml(walletHistoryResponseModel.getResponseModel().getNextTransactionTimer()));
        } else {
            timer.setVisibility(View.GONE);
        }

        FlexboxLayout raiseTicketLayout = (FlexboxLayout) rootView.findViewById(R.id.raiseTicketLayout);
        // With no ticket model the section is hidden; otherwise its message and link text are set
        // only when the model provides them.
        if (raiseTicketModel != null) {

            raiseTicketLayout.setVisibility(View.VISIBLE);

            TextView txtRaiseTicketMsg = (TextView) rootView.findViewById(R.id.txtRaiseTicketMsg);
            TextView txtRaiseTicket = (TextView) rootView.findViewById(R.id.txtRaiseTicket);

            if (raiseTicketModel.getMsg() != null) {
                txtRaiseTicketMsg.setText(raiseTicketModel.getMsg());
            }

            if (raiseTicketModel.getHyperlink() != null) {
                txtRaiseTicket.setText(raiseTicketModel.getHyperlink());
            }

            // A tap raises a ticket with the app and Android versions. On code 200 it records a
            // MoEHelper event, shows the server message in a snackbar and hides the section. An
            // empty body or a network failure shows "Something went wrong", and any other code
            // only closes the loading dialog.
            txtRaiseTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LoadingBox.showLoadingDialog(getActivity(), " Raising Ticket");
                    RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(FacebookSdk.getApplicationContext()).getString("cokkiesInfo", "")).apiCallRaiseTicket
                            (Utils.appVersion(FacebookSdk.getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<RechargeResponseModel>() {
                        @Override
                        public void onResponse(Call<RechargeResponseModel> call, Response<RechargeResponseModel> response) {

                            LoadingBox.dismissLoadingDialog();
                            if (response.body() != null) {
                                RechargeResponseModel rechargeResponseModel = response.body();
                                if (rechargeResponseModel.getResponseCode() == 200) {

                                    moEHelper.trackEvent("Raise_A_Ticket");

                                    Snackbar snackbar = Snackbar.make(rootView, rechargeResponseModel.getPAytmOutputModel().getMsg(), Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundResource(R.color.primary_color);
                                    snackbar.show();

                                    raiseTicketLayout.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RechargeResponseModel> call, Throwable t) {

                            LoadingBox.dismissLoadingDialog();
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

        } else {
            raiseTicketLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the recharge request with every validated field and the checksum. On any response it
     * closes the loading dialog and turns the recharge button back on before checking for a null
     * body, so the button works again even when the body is empty. With a body it shows the server
     * message, records MoEHelper user attributes, updates the balance, saves a stop time and asks
     * the activity to reload wallet history.
     */
    public void rechargeServerCall(String mobileNumber, String rechargeAmount, String opreatorCode, String opreatorCircleCode,
                                   String prepaidOrPostpaid, String checkSum) {
        Log.d("RechargeAmount", rechargeAmount);
        LoadingBox.showLoadingDialog(activity, "Please Wait...");
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(activity.getApplicationContext()).getString("cokkiesInfo", "")).apiCallRecharge
                (Utils.appVersion(getActivity().getApplicationContext()), mobileNumber, opreatorCode, opreatorCircleCode, rechargeAmount, prepaidOrPostpaid, checkSum).enqueue(new Callback<RechargeResponseModel>() {
            @Override
            public void onResponse(Call<RechargeResponseModel> call, Response<RechargeResponseModel> response) {

                RechargeResponseModel rechargeResponseModel = response.body();
                Log.e("Recharge Server Call==", "==" + new Gson().toJson(rechargeResponseModel));
                LoadingBox.dismissLoadingDialog();
                rechargeNowButton.setClickable(true);
                rechargeNowButton.setEnabled(true);
                if (rechargeResponseModel == null) {
                    return;
                }
                // The server message is shown whatever the response code.
                new CommonDialog(activity).Show(rechargeResponseModel.getPAytmOutputModel().getMsg());

                // The date and status attributes are each recorded only when the server sends
                // them.
                if (rechargeResponseModel.getPAytmOutputModel().getTransactionDate() != null)
                    moEHelper.setUserAttribute("Last_Transfer_Request_Date", rechargeResponseModel.getPAytmOutputModel().getTransactionDate());

                if (rechargeResponseModel.getPAytmOutputModel().getTransactionStatus() != null)
                    moEHelper.setUserAttribute("Last_Transfer_Request_Status", rechargeResponseModel.getPAytmOutputModel().getTransactionStatus());

                walletBalance = rechargeResponseModel.getPAytmOutputModel().getWalletAmount();

                // Resets the recharge number to the saved one once a response with a body has
                // arrived.
                mobileNumberInput.setText(Prefs.with(activity).getString("mobileNumber", ""));

                // Saves the current time plus two minutes under "timer", which checkWalletTimer
                // reads; the transfer path uses the separate key "timerPaytm".
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, 2);
                String dateStop = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
                Log.e("dateStop", "===" + dateStop);
                Prefs.with(activity.getApplicationContext()).save("timer", dateStop);

                // Only code 200 updates the activity's rupee balance text.
                if (rechargeResponseModel.getResponseCode() == 200) {
                    activity.textViewAmountInRupees.setText(Html.fromHtml("&#x20b9;  " + rechargeResponseModel.getPAytmOutputModel().getWalletAmount()));
                }

                // Reloads wallet history for every response with a body; the data comes back
                // through onRefreshFragment, which rebuilds the tiles and lock state.
                activity.walletHistoryServerCall(true);

            }

            @Override
            public void onFailure(Call<RechargeResponseModel> call, Throwable t) {
                // On failure the error is written to the API log and the recharge button is turned
                // back on; no other state changes.
                Utils.createAPILog("/wallet/MobikwikRecharge", t.getMessage());
                LoadingBox.dismissLoadingDialog();
                rechargeNowButton.setClickable(true);

                rechargeNowButton.setEnabled(true);
            }
        });

    }

    /**
     * Returns the SHA-1 digest of the text as lowercase hex, always 40 characters for the 20-byte
     * digest. getBytes() without an argument uses the platform's default charset, so text outside
     * ASCII hashes differently on devices with different defaults.
     */
    public String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes());

        byte[] sha1hash = md.digest();

        String hexa = this.toHexString(sha1hash);

        return hexa;
    }

    // Lowercase hex, two characters per byte (high nibble first)
    private String toHexString(byte[] buf) {
        // Appends two hex characters for each digest byte.
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Java bytes are signed, so the byte is widened to int with sign extension before the
            // shift. The 0x0F mask keeps only the high nibble: for byte -1 (0xFF), -1 >>> 4 is
            // 0x0FFFFFFF, which masks to 15.
            int j = ((int) buf[i] >>> 4) & 0x0F;
            int k = 0;
            // The loop body runs exactly twice: when k is 0 the test passes and k becomes 1, and
            // when k is 1 it fails. The first pass writes the high nibble and the second the low
            // nibble, so byte 0x3F gives "3f".
            do {
                // 0 to 9 map to '0' to '9', and 10 to 15 map to 'a' to 'f'; for example j = 11
                // gives 'a' + 1 = 'b'.
                if (0 <= j && j <= 9)
                    strbuf.append((char) ('0' + j));
                else
                    strbuf.append((char) ('a' + (j - 10)));
                // Prepares the low nibble for the second pass; the same mask removes the sign
                // bits, so byte -1 again gives 15 and the pair is "ff".
                j = (int) buf[i] & 0x0F;
            } while (k++ < 1);
        }
        return strbuf.toString();
    }


    /**
     * Always returns false; the fragment takes no back-press action of its own.
     */
    @Override
    public boolean onBackPress() {
        return false;
    }

    /**
     * When a recharge stop time is saved under "timer", it only logs the current time in the same
     * format; the saved value is not read further.
     */
    void checkWalletTimer() {

        if (!Prefs.with(activity.getApplicationContext()).getString("timer", "").isEmpty()) {
            String dateStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Log.e("dateStart", "===" + dateStart);
        }

    }

    /**
     * Same as checkWalletTimer but for the transfer's "timerPaytm" key.
     */
    void checkPaytmTimer() {

        if (!Prefs.with(activity.getApplicationContext()).getString("timerPaytm", "").isEmpty()) {
            String dateStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Log.e("dateStart", "===" + dateStart);
        }

    }


    /**
     * Runs after the verification dialog opened by the unlock button; it reloads wallet history so
     * onRefreshFragment can apply the new lock state.
     */
    @Override
    public void onVerificationCompleted() {
        activity.walletHistoryServerCall(true);
    }

    /**
     * Called by the tile adapter when a tile is tapped. It copies the amount into the transfer
     * amount field, which the transfer event name later uses, and stores it as rechargeAmount for
     * the transfer button. It then redraws the tiles so the adapter can show the selection.
     */
    @Override
    public void rechargeSelected(String amount) {
        amountPaytmInput.setText(amount);
        rechargeAmount = amount;
        rechargeAccountAdapter.notifyDataSetChanged();
    }


}
