/*
 * Supplies a sliding side menu and shared behaviour for the app's screens. onCreate sets the menu
 * layout behind the content and builds the offline dialog, then initViews binds the menu views and
 * listeners, and only then does setFontBase style them. A tap on a menu row goes to onClick, which
 * compares Utils.classFlag with that row's index: a different index highlights the row through
 * updateUI, starts the target screen and finishes this one, while the same index just closes the
 * menu. onResume registers a connectivity receiver, which onPause must unregister, and fetches
 * server constants at most once per stored day; the reply can open the rate-us dialog, a message
 * dialog or a welcome-bonus dialog. The rate-us flow shares the rateDialog and rating fields and
 * the preference flags "actionOnRateUS" and "sessionForRateUs" with sendFeedbackServerCall and
 * showDialogBoxAfterInterval.
 */
package com.fenrofen;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.dialogs.CheckInternetConnectivity;
import com.fenrofen.dialogs.MessageDialog;
import com.fenrofen.dialogs.WelcomeBonusDialog;
import com.fenrofen.enums.RateUsSource;
import com.fenrofen.models.ConstantsApiModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick serves every menu row registered in
 * initViews; the heading row gets its own anonymous listener instead.
 */
public class BaseActivity extends SlidingFragmentActivity implements View.OnClickListener {

	/*Declaration of variables*/
	ImageView imageMyProfileMenu,imageNotificationMenu,imageRateMenu,imageContactUsMenu,imageLogoutMenu,imageTandCMenu,imagePrivacyMenu;
	/**
	 * Holds one indicator strip per menu row; updateUI makes the strip of the selected row VISIBLE
	 * and all the others INVISIBLE, so they keep their space in the layout.
	 */
	View indicatorDashboardMenu,indicatorReferToEarnMenu, indicatorWalletMenu,indicatorMyProfileMenu,indicatorNotificationMenu,indicatorRateMenu,indicatorContactUsMenu,indicatorLogoutMenu,indicatorTandCMenu,indicatorPrivacyMenu;
	/**
	 * Set from the application's default tracker each time rateUsDialog builds a new dialog.
	 */
	Tracker tracker;
	/**
	 * Static, so the last connectivity state is shared by every instance of this class and its
	 * subclasses; the receiver in onResume writes it and the offline dialog's back-key handler
	 * reads it.
	 */
	static Boolean connected;
	/**
	 * The single rate-us dialog; rateUsDialog builds a new one only when this is null or no longer
	 * showing, so triggers that arrive while one is open do not stack dialogs.
	 */
	Dialog rateDialog;
	/**
	 * Tapping this heading toggles the sliding menu open or closed.
	 */
	LinearLayout headingLayout;

	/**
	 * Static flag that is true between onStart and onStop of any instance, so it is shared across
	 * all screens that extend this class.
	 */
	static boolean active;
	/**
	 * A new receiver is built on each onResume and unregistered in onPause, so at most one
	 * registration is live per resumed screen.
	 */
	BroadcastReceiver connectivityReceiver;
	/**
	 * Created once in onCreate and reused by every receiver instance, so repeated offline
	 * broadcasts show the same dialog rather than new ones.
	 */
	CheckInternetConnectivity internetDialog;
	/**
	 * Last value chosen on the rating bar; the feedback upload callback reads it later to report
	 * the rating together with the submit click.
	 */
	float rating;

	/**
	 * The name view only receives a font here; the phone number view below is the only menu header
	 * text that initViews fills.
	 */
	TextView textViewNameMenu,textViewDashboardMenu,textViewReferToEarnMenu,textViewReferToEarnMenuNew, textViewWalletMenu,textViewMyProfileMenu,textViewNotificationMenu,textViewRateMenu,textViewContactUsMenu,textViewLogoutMenu,textViewTandCMenu,textViewPrivacyMenu;
	LinearLayout linearLayoutDashboardMenu,linearLayoutReferToEarnMenu, linearLayoutWalletMenu,linearLayoutMyProfileMenu,linearLayoutNotificationMenu,linearLayoutRateMenu,linearLayoutContactUsMenu,linearLayoutLogoutMenu ,linearLayoutTermsCondition,linearLayoutPrivacy;
	ImageView imageDashboardMenu, imageReferToEarnMenu, imageWalletMenu;
	/**
	 * Filled in initViews from the "mobileNumber" preference.
	 */
	public TextView textViewPhoneNumberMenu;

	/**
	 * Stays null until onCreate runs; the click handlers and network callbacks that use it all run
	 * after that point.
	 */
	MoEHelper moEHelper = null;

    /*When Trigger Base Activity Class*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the menu layout behind the main content; initViews looks up the menu views
		// through findViewById, so this must come first or those lookups return null.
		setBehindContentView(R.layout.activity_base);
		// Built once per activity so the connectivity receiver can show and dismiss the same
		// dialog across several resumes.
		internetDialog   = new CheckInternetConnectivity(this);
        // Obtained before any listener is attached because the menu clicks, the rating listener
        // and the feedback callback all call into it.
        moEHelper = MoEHelper.getInstance(this);
		/*intialisation of variables and set listeners*/
		initViews();
		// Must follow initViews, since it dereferences the text view fields that initViews
		// assigns.
		setFontBase();
	}
	
	/*Initialize component and set click listener*/
	void initViews() {

		/*Initialize all component from LAYOUT	*/
		headingLayout = (LinearLayout)findViewById(R.id.heading);

		// Header views of the menu: the name label and the phone number label.
		textViewNameMenu =(TextView)findViewById(R.id.textViewNameMenu);
		textViewPhoneNumberMenu=(TextView)findViewById(R.id.textViewPhoneNumberMenu);

		// Text labels for each menu row; updateUI recolours them to mark the selected row.
		textViewDashboardMenu=(TextView)findViewById(R.id.textViewDashboardMenu);
		textViewReferToEarnMenu=(TextView)findViewById(R.id.textViewReferToEarnMenu);
		textViewReferToEarnMenuNew = (TextView) findViewById(R.id.textViewReferToEarnMenuNew);
		textViewWalletMenu = (TextView)findViewById(R.id.textViewWalletMenu);

		textViewMyProfileMenu = (TextView)findViewById(R.id.textViewMyProfileMenu);
		textViewNotificationMenu = (TextView)findViewById(R.id.textViewNotificationMenu);
		textViewRateMenu=(TextView)findViewById(R.id.textViewRateMenu);
		textViewContactUsMenu=(TextView)findViewById(R.id.textViewContactUsMenu);
		textViewLogoutMenu=(TextView)findViewById(R.id.textViewLogoutMenu);
		textViewTandCMenu=(TextView)findViewById(R.id.textViewTandCMenu);
		textViewPrivacyMenu=(TextView)findViewById(R.id.textViewPrivacyMenu);

		// Clickable row containers; each is wired to onClick below and recoloured by updateUI.
		linearLayoutDashboardMenu=(LinearLayout)findViewById(R.id.linearLayoutDashboardMenu);
		linearLayoutReferToEarnMenu=(LinearLayout)findViewById(R.id.linearLayoutReferToEarnMenu);
		linearLayoutWalletMenu = (LinearLayout)findViewById(R.id.linearLayoutWalletMenu);
		linearLayoutMyProfileMenu = (LinearLayout)findViewById(R.id.linearLayoutMyProfileMenu);
		linearLayoutNotificationMenu=(LinearLayout)findViewById(R.id.linearLayoutNotificationMenu);
		linearLayoutRateMenu=(LinearLayout)findViewById(R.id.linearLayoutRateMenu);
		linearLayoutContactUsMenu=(LinearLayout)findViewById(R.id.linearLayoutContactUsMenu);
		linearLayoutLogoutMenu=(LinearLayout)findViewById(R.id.linearLayoutLogoutMenu);
		linearLayoutTermsCondition=(LinearLayout)findViewById(R.id.linearLayoutTermsCondition);
		linearLayoutPrivacy=(LinearLayout)findViewById(R.id.linearLayoutPrivacy);

		// Row icons; updateUI swaps each between its normal and selected drawable.
		imageDashboardMenu=(ImageView)findViewById(R.id.imageViewDashboardMenu);
		imageReferToEarnMenu=(ImageView)findViewById(R.id.imageViewReferToEarnMenu);
		imageWalletMenu=(ImageView)findViewById(R.id.imageViewWalletMenu);
		imageMyProfileMenu=(ImageView)findViewById(R.id.imageViewMyProfileMenu);
		imageNotificationMenu=(ImageView)findViewById(R.id.imageViewNotificationMenu);
		imageRateMenu=(ImageView)findViewById(R.id.imageViewRateMenu);
		imageContactUsMenu=(ImageView)findViewById(R.id.imageViewContactUsMenu);
		imageLogoutMenu=(ImageView)findViewById(R.id.imageViewLogoutMenu);
		imageTandCMenu=(ImageView)findViewById(R.id.imageViewTandCMenu);
		imagePrivacyMenu=(ImageView)findViewById(R.id.imageViewPrivacyMenu);

		// Fetched as plain View because only their visibility ever changes.
		indicatorDashboardMenu=findViewById(R.id.viewDashboardMenu);
		indicatorReferToEarnMenu=findViewById(R.id.viewReferToEarnMenu);
        indicatorWalletMenu=findViewById(R.id.viewWalletMenu);
		indicatorMyProfileMenu=findViewById(R.id.viewMyProfileMenu);
		indicatorNotificationMenu=findViewById(R.id.viewNotificationMenu);
		indicatorRateMenu=findViewById(R.id.viewRateMenu);
		indicatorContactUsMenu=findViewById(R.id.viewContactUsMenu);
		indicatorLogoutMenu=findViewById(R.id.viewLogoutMenu);
		indicatorTandCMenu=findViewById(R.id.viewTandCMenu);
		indicatorPrivacyMenu=findViewById(R.id.viewPrivacyMenu);

		/*Sliding menu properties */
		SlidingMenu menu = getSlidingMenu();
		// Dims the content by half of the full fade while the menu slides over it.
		menu.setFadeDegree(0.50f);
		// Lets a swipe anywhere on the content, not only at the edge, drag the menu open.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		int margin =width/2;
		// The menu takes three quarters of the screen width in pixels; for a 1080 px wide display
		// this is 1080 * 3 / 4 = 810 px, and the integer division drops any fraction.
		menu.setBehindWidth(width * 3 / 4);

		/*Set on click listener */
		linearLayoutDashboardMenu.setOnClickListener(this);
		// Every row shares this activity as its listener, so onClick tells them apart by view id.
		linearLayoutReferToEarnMenu.setOnClickListener(this);
		linearLayoutWalletMenu.setOnClickListener(this);
		linearLayoutMyProfileMenu.setOnClickListener(this);
		linearLayoutNotificationMenu.setOnClickListener(this);
		linearLayoutRateMenu.setOnClickListener(this);
		linearLayoutContactUsMenu.setOnClickListener(this);
		linearLayoutLogoutMenu.setOnClickListener(this);
		linearLayoutTermsCondition.setOnClickListener(this);
		linearLayoutPrivacy.setOnClickListener(this);
		// Concatenating with an empty string turns the stored value into the shown text, and a
		// missing "mobileNumber" preference shows as a blank label.
		textViewPhoneNumberMenu.setText(""+Prefs.with(getApplicationContext()).getString("mobileNumber", ""));

		// The heading uses a separate listener so that tapping it only toggles the menu and never
		// reaches the row switch in onClick.
		headingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each row has a screen index (0 dashboard, 1 refer, 2 wallet, 3 profile, 4 notifications,
		// 5 rate, 6 more, 7 logout) that is compared with Utils.classFlag; when they match, the
		// menu is closed instead of restarting the current screen. Otherwise the target is started
		// with a slide animation and this activity is finished, so the back stack does not grow
		// with each menu jump.
		switch (v.getId()) {

		// Unlike the other rows, the dashboard row calls updateUI only when it actually leaves the
		// current screen; when already on the dashboard it just closes the menu.
		case R.id.linearLayoutDashboardMenu:
			if(Utils.classFlag != 0){
                updateUI(0);
                Intent intentDashboard = new Intent(BaseActivity.this,HomeScreenActivity.class);
                startActivity(intentDashboard);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                BaseActivity.this.finish();
			}else{
				BaseActivity.this.toggle();
			}
			break;
			
		case R.id.linearLayoutReferToEarnMenu:
			// The highlight is applied before the index check, so it is refreshed even when the
			// refer screen is already current and the menu only closes.
			updateUI(1);
            if(Utils.classFlag != 1) {
                // Before opening the screen, the tap is reported to Adjust with a fixed event
                // token and to the push library under "Refer_To_Earn_Side_Bar".
                Adjust.trackEvent(new AdjustEvent("29efjc"));
                moEHelper.trackEvent("Refer_To_Earn_Side_Bar");
                Bundle bundle = new Bundle();
                // The "isUserNew" value is 0 when the "FIRST_REFERRAL_DIALOG" preference is false
                // or missing and 1 when it is true; both branches log the same "refer_to_earn"
                // event name with that bundle.
                if (!Prefs.with(getApplicationContext()).getBoolean("FIRST_REFERRAL_DIALOG", false)){
                    bundle.putInt("isUserNew", 0);
                    Utils.createEvent(getApplicationContext(), "refer_to_earn", bundle);
				}
                else{
                    bundle.putInt("isUserNew", 1);
                    Utils.createEvent(getApplicationContext(), "refer_to_earn", bundle);
                }

                Intent intentReferAndEarn = new Intent(BaseActivity.this, ReferToEarnFragmentActivity.class);
                startActivity(intentReferAndEarn);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                BaseActivity.this.finish();
            }else{
                BaseActivity.this.toggle();
            }
            break;
			
		case R.id.linearLayoutWalletMenu:
			updateUI(2);
			if(Utils.classFlag != 2){
				// The payload marks the wallet view as opened from the side bar (SideBar true,
				// Home false) when the "Wallet_View" event is sent.
				PayloadBuilder pb = new PayloadBuilder();
                pb.putAttrBoolean("Home",false).putAttrBoolean("SideBar",true);
                moEHelper.trackEvent("Wallet_View", pb);
				Utils.createEvent(getApplicationContext(),"wallet_from_side_bar",null);
				Intent intentTotalApp = new Intent(BaseActivity.this,PurseActivity.class);
				startActivity(intentTotalApp);
				BaseActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				BaseActivity.this.toggle();
			}
			break;
			
		case R.id.linearLayoutMyProfileMenu:
			updateUI(3);
			// Same pattern as the other rows: start the profile screen and finish this one unless
			// index 3 is already current.
			if(Utils.classFlag != 3){
				Intent intentmyprofile = new Intent(BaseActivity.this,UserProfileFragmentActivity.class);
				startActivity(intentmyprofile);
				BaseActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				BaseActivity.this.toggle();
			}
			break;
			
		case R.id.linearLayoutNotificationMenu:
			updateUI(4);
			// Opens the notifications screen unless index 4 is already current.
			if(Utils.classFlag != 4){
				Intent intentNotification = new Intent(BaseActivity.this,NotificationsActivity.class);
				startActivity(intentNotification);
				BaseActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				BaseActivity.this.toggle();
			}
			break;


				
		case R.id.linearLayoutRateMenu:
            // The rate row neither navigates nor calls updateUI; it opens the rate-us dialog
            // without a message over the current screen and logs that the dialog was viewed.
            if(Utils.classFlag != 5){
                rateUsDialog(null,RateUsSource.SIDEBAR);
                Utils.createEvent(getApplicationContext(),"screen_view_rate_us_dialog",null);
			}else {
				BaseActivity.this.toggle();
			}
			break;
			
		case R.id.linearLayoutContactUsMenu:
			updateUI(6);
			// Opens the "more" screen unless index 6 is already current.
			if(Utils.classFlag != 6){
				Intent intentContactus = new Intent(BaseActivity.this,MoreFragmentActivity.class);
				startActivity(intentContactus);
				BaseActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				BaseActivity.this.toggle();
			}
			
			break;
		// There is no classFlag check here, so every tap starts a new WebViewActivity and finishes
		// this one; the screen title is passed as the "title" extra.
		case R.id.linearLayoutTermsCondition:
			updateUI(8);
			
			Intent intentTandc = new Intent(BaseActivity.this,WebViewActivity.class);
			intentTandc.putExtra("title", "TERMS & CONDITIONS");
			startActivity(intentTandc);
			BaseActivity.this.finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			break;
		// Same as the terms row but with the privacy title; it also skips the classFlag check.
		case R.id.linearLayoutPrivacy:
			updateUI(9);

			Intent intentPrivacy = new Intent(BaseActivity.this,WebViewActivity.class);
			intentPrivacy.putExtra("title", "PRIVACY POLICY");
			startActivity(intentPrivacy);
			BaseActivity.this.finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			break;
		case R.id.linearLayoutLogoutMenu:
			// Logout clears the stored session, reports the logout to both analytics libraries,
			// and returns to the login splash screen while finishing this activity.
			if(Utils.classFlag != 7){
				Utils.createEvent(getApplicationContext(),"screen_view_exit_app",null);
				/*Clear all session*/
				Prefs.with(getApplicationContext()).save("cokkiesInfo","");
				Prefs.with(getApplicationContext()).save("SIGNED_UP", false);
				Prefs.with(getApplicationContext()).save("verifiedUser", "0");
				Adjust.trackEvent(new AdjustEvent("j2mkpj"));
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                // Sends the current Utils.activeOfferCount with the "Logout" event.
                payloadBuilder.putAttrInt("Active_Offer_Count",Utils.activeOfferCount);
                moEHelper.trackEvent("Logout",payloadBuilder);
                // Called after the Logout event is tracked, so the event is sent before the push
                // library's user session ends.
                moEHelper.logoutUser();
				Intent intentLogin = new Intent(BaseActivity.this,SplashLoginScreenActivity.class);
				startActivity(intentLogin);
				BaseActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}else{
				BaseActivity.this.toggle();
			}
			break;

		default:
			break;
		}

	}
	
	/*Set font in xml using base component*/
	public void setFontBase(){

		// The phone number uses the regular weight; every other menu label uses the medium weight.
		textViewPhoneNumberMenu.setTypeface(FontHelperClass.dinProRegular(this));
		
		textViewNameMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewDashboardMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewReferToEarnMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewWalletMenu.setTypeface(FontHelperClass.dinProMedium(this));

		textViewMyProfileMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewNotificationMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewRateMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewContactUsMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewLogoutMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewTandCMenu.setTypeface(FontHelperClass.dinProMedium(this));
		textViewPrivacyMenu.setTypeface(FontHelperClass.dinProMedium(this));

	}
	
	/**
     * Highlights the selected menu item.
     */
	public void updateUI(int i) {
		// Each handled case repaints all ten rows at once: the chosen row gets white text, the
		// select background, its selected icon and a visible indicator, while the rest get the
		// normal colours, their "_0" icons and invisible indicators. Indices 5, 7 and any other
		// value fall to default and change nothing, so the previous highlight stays; updateUI(2),
		// for example, highlights only the wallet row.
		switch(i) {
		// Dashboard selected; onClick calls this only when leaving another screen for the
		// dashboard.
		case 0:			
			/*text view value set*/
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);

			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_1);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);

			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);

			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.VISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
			
		// Refer-to-earn selected.
		case 1:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);

			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_1);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);

			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);
			
			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.VISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
			
		// Wallet selected.
		case 2:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.white_color));

			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_select_color);

			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_1);

			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);

			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.VISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
		// My profile selected.
		case 3:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);

			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);

			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_1);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);

			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.VISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
		// Notifications selected.
		case 4:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);
			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_1);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);
			
			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.VISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
			
		// The "more" row (contact us) selected.
		case 6:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));

			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);

			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);

			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_1);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);

			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.VISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);
			
			break;
			
		// Terms and conditions selected; its selected icon is the unsuffixed tandc drawable rather
		// than a "_1" variant.
		case 8:
			/*text view value set*/
			
			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.white_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));


			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_select_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_normal_color);


			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);
			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			// The selected terms icon has no "_1" suffix, unlike the other rows.
			imageTandCMenu.setBackgroundResource(R.drawable.tandc);
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy_0);


			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.VISIBLE);
			indicatorPrivacyMenu.setVisibility(View.INVISIBLE);

			break;

		// Privacy policy selected; its selected icon is likewise the unsuffixed privacy drawable.
		case 9:
			/*text view value set*/

			textViewDashboardMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewReferToEarnMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewWalletMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewMyProfileMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewNotificationMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewRateMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewContactUsMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewLogoutMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewTandCMenu.setTextColor(getResources().getColor(R.color.menu_items_text_normal_color));
			textViewPrivacyMenu.setTextColor(getResources().getColor(R.color.white_color));


			/*set background*/
			linearLayoutDashboardMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutReferToEarnMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutWalletMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutMyProfileMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutNotificationMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutRateMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutContactUsMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutLogoutMenu.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutTermsCondition.setBackgroundResource(R.color.menu_background_normal_color);
			linearLayoutPrivacy.setBackgroundResource(R.color.menu_background_select_color);

			/*image resorce set*/
			imageDashboardMenu.setBackgroundResource(R.drawable.dashboard_0);
			imageReferToEarnMenu.setBackgroundResource(R.drawable.refertoearn_0);
			imageWalletMenu.setBackgroundResource(R.drawable.wallet_0);
			imageMyProfileMenu.setBackgroundResource(R.drawable.myprofile_0);
			imageNotificationMenu.setBackgroundResource(R.drawable.notifications_0);
			imageRateMenu.setBackgroundResource(R.drawable.rate_app_0);
			imageContactUsMenu.setBackgroundResource(R.drawable.more_0);
			imageLogoutMenu.setBackgroundResource(R.drawable.logout_0);
			imageTandCMenu.setBackgroundResource(R.drawable.tandc_0);
			// The selected privacy icon has no "_1" suffix.
			imagePrivacyMenu.setBackgroundResource(R.drawable.privacy);


			/*indicator visibility*/
			indicatorDashboardMenu.setVisibility(View.INVISIBLE);
			indicatorReferToEarnMenu.setVisibility(View.INVISIBLE);
            indicatorWalletMenu.setVisibility(View.INVISIBLE);
			indicatorMyProfileMenu.setVisibility(View.INVISIBLE);
			indicatorNotificationMenu.setVisibility(View.INVISIBLE);
			indicatorRateMenu.setVisibility(View.INVISIBLE);
			indicatorContactUsMenu.setVisibility(View.INVISIBLE);
			indicatorLogoutMenu.setVisibility(View.INVISIBLE);
			indicatorTandCMenu.setVisibility(View.INVISIBLE);
			indicatorPrivacyMenu.setVisibility(View.VISIBLE);

			break;


		default:
			break;
		}
	}

	/*Rate us dialog*/
	public void rateUsDialog(String msg, final RateUsSource source){
		// Builds and shows a fresh dialog only when none is showing; a call made while one is open
		// is ignored, including the timed call from showDialogBoxAfterInterval. The source enum is
		// added to every event name, so with SIDEBAR the view event is "rate_us_dialog_SIDEBAR".
		if(rateDialog==null || !rateDialog.isShowing()) {
			// The cast requires the application object to be AnalyticalApplicationClass, or it
			// throws ClassCastException.
			tracker = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();
			rateDialog = new Dialog(BaseActivity.this);
			// The no-title feature has to be requested before setContentView, because the platform
			// rejects feature requests once content has been added.
			rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Stretches the dialog to the full screen width while keeping its height to fit its
			// content.
			rateDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rateDialog.setContentView(R.layout.dialog_rate_us);
			rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			final RatingBar ratingBar = (RatingBar) rateDialog.findViewById(R.id.ratingBar);
			final Button submit = (Button) rateDialog.findViewById(R.id.buttonSubmit);
			final TextView textView = (TextView) rateDialog.findViewById(R.id.textViewRateApp);
			final EditText edittext = (EditText) rateDialog.findViewById(R.id.editTextRating);
			final TextInputLayout feedbackTextInputLayout = (TextInputLayout) rateDialog.findViewById(R.id.layoutTextRating);
			LinearLayout layoutMessage = (LinearLayout) rateDialog.findViewById(R.id.layoutMessage);
			// A null message hides the message block; a non-null one, such as the payment text
			// passed from fetchAppConstants, is shown above the rating bar.
			if(msg == null){
				layoutMessage.setVisibility(View.GONE);
			}else {
				layoutMessage.setVisibility(View.VISIBLE);
				TextView messageText = (TextView) rateDialog.findViewById(R.id.txtMsg);
				messageText.setText(msg);
				messageText.setTypeface(FontHelperClass.dinProMedium(getApplicationContext()));
			}
			final RelativeLayout relativeLayout = (RelativeLayout) rateDialog.findViewById(R.id.relativeLayoutRating);
			textView.setTypeface(FontHelperClass.dinProMedium(this));
			edittext.setTypeface(FontHelperClass.dinProRegular(this));
			submit.setTypeface(FontHelperClass.dinProRegular(this));

			// The feedback box and submit button start hidden and appear only after a low rating.
			edittext.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
			feedbackTextInputLayout.setVisibility(View.GONE);
			// Runs on every rating change; the fromUser flag is not checked, and each change sends
			// a "Rate_Us" event with Submit_Click false.
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					BaseActivity.this.rating = rating;

                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrFloat("Rating",rating).putAttrBoolean("Submit_Click",false);
                    moEHelper.trackEvent("Rate_Us",payloadBuilder);
					// Ratings of 2 or less switch the dialog to feedback mode and hide the rating
					// area; for example a 2.0 asks for feedback, while a 3.0 goes to the store
					// branch. The event suffix is "_LT3" here and "_GTE3" below.
					if (rating <= 2) {
						textView.setText("Feedback");
						relativeLayout.setVisibility(View.GONE);
						edittext.setVisibility(View.VISIBLE);
						feedbackTextInputLayout.setVisibility(View.VISIBLE);
						submit.setVisibility(View.VISIBLE);
						Utils.createEvent(getApplicationContext(),"rate_us_dialog_"+source+"_LT3",null);


					} else {
						// The store branch logs the rating, tries to open the store page, and
						// closes the dialog whether or not the store opened.
						try {
							Bundle params = new Bundle();
							params.putFloat("Rating",rating);
							Utils.createEvent(getApplicationContext(),"rate_us_dialog_"+source+"_GTE3",params);
							// The store package comes from the "APP_PACKAGE_NAME" preference and
							// defaults to "com.fenrofen". The market scheme needs a store app to
							// handle it. If none does, startActivity throws, the catch shows the
							// error dialog, and actionOnRateUS stays unset.
							String url = "market://details?id="+Prefs.with(getApplicationContext()).getString("APP_PACKAGE_NAME", "com.fenrofen");
							final Intent rateIntent=new Intent(Intent.ACTION_VIEW);
							rateIntent.setData(Uri.parse(url));
							startActivity(rateIntent);
							Prefs.with(BaseActivity.this).save("actionOnRateUS",true);
						}catch(Exception e) {
							new CommonDialog(BaseActivity.this).Show("Something went wrong please try after some time.");
						}
						// Dismissing fires the onDismiss listener below, which logs the dismissal
						// and sets "sessionForRateUs".
						rateDialog.dismiss();
						submit.setVisibility(View.GONE);
					}

				}
			});
			// Whitespace-only feedback shows a prompt, being offline shows the connectivity
			// dialog, and otherwise "actionOnRateUS" is set before the upload starts.
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (edittext.getText().toString().trim().isEmpty()) {
						new CommonDialog(BaseActivity.this).Show("Send us feedback on what you want us to improve.");
					} else if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
						Utils.dialogInternetConnectivity(BaseActivity.this);
                    } else {
						/*call API*/
						Prefs.with(BaseActivity.this).save("actionOnRateUS",true);
						// The rate dialog itself is passed as the dialog to close, so the network
						// callbacks dismiss it again after the cancel below has already closed it.
						sendFeedbackServerCall(edittext.getText().toString(), rateDialog);
					}
					// Reached in all three branches, so the dialog closes even after the
					// empty-feedback prompt or the offline dialog; cancel also runs the dismiss
					// listener.
					if(rateDialog.isShowing())
						rateDialog.cancel();

				}
			});

			// Runs on every way of closing the dialog (store, submit, back key, outside tap) and
			// sets "sessionForRateUs", which blocks the delayed prompt in
			// showDialogBoxAfterInterval.
			rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.d("Dialog","dismissed");
					Utils.createEvent(getApplicationContext(),"rate_us_dialog_"+source+"_dismiss",null);
                    Prefs.with(BaseActivity.this).save("sessionForRateUs",true);
				}
			});
			// The view event is logged only after show, so it is recorded only when a new dialog
			// was built.
			rateDialog.show();
			Utils.createEvent(getApplicationContext(),"rate_us_dialog_"+source,null);

		}
	}

	/*user send his feedback to server*/
	public void sendFeedbackServerCall(String feedback, final Dialog loaderDialog){
		// The loading box stays up until one of the two callbacks below dismisses it; the request
		// runs asynchronously through enqueue.
		LoadingBox.showLoadingDialog(BaseActivity.this,"Sending Feedback...");

		// Sends the stored credential string, the app version, the feedback text and the fixed
		// type "rating".
		RestClient.getApiServiceWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo","")).apiCallSendFeedbackDetails(Utils.appVersion(getApplicationContext()), feedback, "rating").enqueue(new Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				// Retrofit calls onResponse for any HTTP reply, error codes included, so the
				// Rate_Us event with Submit_Click true and the stored rating is sent whenever the
				// server answered at all.
				LoadingBox.dismissLoadingDialog();
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                payloadBuilder.putAttrFloat("Rating",rating).putAttrBoolean("Submit_Click",true);
                moEHelper.trackEvent("Rate_Us",payloadBuilder);
				loaderDialog.dismiss();
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				// Transport failures are logged under the feedback API path with the throwable's
				// message before the dialogs are closed.
				Utils.createAPILog("/pcuser/AppFeedback", t.getMessage());
				LoadingBox.dismissLoadingDialog();
				loaderDialog.dismiss();
			}
		});
	}

    /**
     * Does nothing once "actionOnRateUS" is set, meaning the user has already gone to the store or
     * sent feedback. Otherwise it waits 60000 ms (one minute) on a Handler bound to the calling
     * thread's looper, then shows the dialog with the MISC source unless the activity is finishing
     * or "sessionForRateUs" was set during the wait.
     */
    public void showDialogBoxAfterInterval(){

        if(!Prefs.with(this).getBoolean("actionOnRateUS",false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (!Prefs.with(BaseActivity.this).getBoolean("sessionForRateUs", false)) {
                            Log.d("Dashboard", "found one completed offer");
                            rateUsDialog(null,RateUsSource.MISC);
                        }
                    } else {
                        Log.d("splash", "activity Finished");
                    }
                }
            }, 60000);
        }
    }

	public void showCommonDialog() {
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Any exception from starting the target, such as no activity matching the intent, is
		// caught and dropped, so the caller stays on this screen and receives no result.
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {

		}
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Marks a screen as visible; onStop clears the same static flag.
        active = true;
        Log.d("BaseActivity","onStart");
    }

    @Override
	protected void onResume() {
		super.onResume();
        // A new receiver is created for each resume so that onPause can unregister exactly the one
        // registered here.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // check internet connection
                Log.d("base screen","onreceive");
                // When offline, the full-screen dialog appears, ignores outside taps and consumes
                // every key; the back key finishes this activity unless a later broadcast has
                // already set connected to true.
                if (!InternetCheck.getInstance(getApplicationContext()).isOnline()) {
                    connected = false;
                    internetDialog.show();
                    internetDialog.setCanceledOnTouchOutside(false);
                    internetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (connected == true) {

                                } else {
                                    BaseActivity.this.finish();
                                }
                            }
                            // Returning true for every key keeps the dialog from being cancelled
                            // by the back key itself.
                            return true;
                        }
                    });
                    internetDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    Log.d("base screen","netdisconnect");
                } else {
                    // Back online: the flag is set and the dialog closes; dismissing a dialog that
                    // is not showing has no effect.
                    connected = true;
                    internetDialog.dismiss();
                    Log.d("base screen","netconnect");
                }
            }
        };
        Log.d("base screen","register receiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for the platform's connectivity change broadcast; the receiver stays registered
        // until onPause.
        registerReceiver(connectivityReceiver, intentFilter);
        Log.d("BaseActivity","onResume");
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as a local "yyyy-MM-dd" string, which is compared with the stored
        // "LAST_LOGIN_DAY".
        String currentDay = dateFormat.format(cal.getTime());
        String lastLoginDay = Prefs.with(getApplicationContext()).getString("LAST_LOGIN_DAY", null);
        // With no stored day, as on a first run, the constants are fetched right away.
        if(lastLoginDay == null){
            fetchAppConstants(currentDay);
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d1 = sdf.parse(lastLoginDay);
                Date d2  = sdf.parse(currentDay);
                long diff = d2.getTime() - d1.getTime();
                // Converts the gap to whole days: a stored day one day earlier gives 86400000 ms /
                // 86400000 = 1, so a fetch runs, while the same day gives 0 and the fetch is
                // skipped. A stored day later than today gives a negative number and also skips.
                long diffDays = diff / (24 * 60 * 60 * 1000);
                if(diffDays > 0){
                    fetchAppConstants(currentDay);
                }
            } catch (ParseException e) {
                // An unparsable stored value is replaced with today before fetching, so later
                // resumes on the same day skip the fetch even if this one fails.
                Prefs.with(getApplicationContext()).save("LAST_LOGIN_DAY", currentDay);
                fetchAppConstants(currentDay);
                e.printStackTrace();
            }
        }
    }

    private void fetchAppConstants(final String day) {
        // Uses the stored credential string, app version and Android version; the body is parsed
        // into ConstantsApiModel.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo","")).apiCallGetConstants(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion()).enqueue(new Callback<ConstantsApiModel>() {
            @Override
            public void onResponse(Call<ConstantsApiModel> call, Response<ConstantsApiModel> response) {
                // The body is null for an unparsed or failed HTTP response. That case, and a reply
                // that comes after this screen has finished, is ignored, and the fetch repeats on
                // the next resume.
                if(response.body() != null && !isFinishing()){
                    ConstantsApiModel apiResponseObject = response.body();
                    // This checks the response code carried in the body, not the HTTP status; only
                    // code 200 records the day, so any other code leaves the fetch to repeat on
                    // the next resume.
                    if(apiResponseObject.getResponseCode() == 200) {
                        // The day is saved before the dialogs are shown, so the fetch counts as
                        // done for today even if no dialog appears.
                        Prefs.with(getApplicationContext()).save("LAST_LOGIN_DAY", day);
                        // A successful last payment that the user has not been told about opens
                        // the rate-us dialog carrying the server message, or a default text when
                        // the message is null.
                        if(apiResponseObject.getOutput().isLastPaymentSuccess() != null && !apiResponseObject.getOutput().isLastPaymentSuccess().isUserNotified()){
                            String message = (apiResponseObject.getOutput().isLastPaymentSuccess().getMsg() != null) ? apiResponseObject.getOutput().isLastPaymentSuccess().getMsg():"Your last transaction request is successful";
                            showRateUsWithMessage(message);
                        }

                        // An unsuccessful last payment not yet notified opens a plain message
                        // dialog; both payment checks are independent, so both dialogs can open
                        // from one reply.
                        if(apiResponseObject.getOutput().getLastPaymentUnsuccessful() != null && !apiResponseObject.getOutput().getLastPaymentUnsuccessful().isUserNotified()){
                            String message = (apiResponseObject.getOutput().getLastPaymentUnsuccessful().getMsg() != null) ? apiResponseObject.getOutput().getLastPaymentUnsuccessful().getMsg():"Your last transaction was failed, please try again.";
                            showMessageDialog(message);
                        }

                        // The welcome bonus dialog needs the info object and both of its texts to
                        // be non-null; if any is missing, no dialog is shown.
                        if(apiResponseObject.getOutput().getWelcomeLottieInfo() != null && apiResponseObject.getOutput().getWelcomeLottieInfo().getBelowText() != null && apiResponseObject.getOutput().getWelcomeLottieInfo().getText() != null){
                            String belowText = apiResponseObject.getOutput().getWelcomeLottieInfo().getBelowText();
                            String aboveText = apiResponseObject.getOutput().getWelcomeLottieInfo().getText();
                            showWelcomeBonusDialog(aboveText, belowText);
                        }
                    }
                }
            }

            // Nothing is saved on failure, so the next onResume tries the fetch again.
            @Override
            public void onFailure(Call<ConstantsApiModel> call, Throwable t) {

            }
        });
    }

    /**
     * Logs the popup view event, then shows the dialog before setting its window width and text,
     * since the window layout is set on the shown dialog.
     */
    private void showWelcomeBonusDialog(String aboveText, String belowText) {
        Utils.createEvent(this,"welcome_bonus_popup_view",null);
        WelcomeBonusDialog welcomeBonusDialog = new WelcomeBonusDialog(this);
        welcomeBonusDialog.show();
        welcomeBonusDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        welcomeBonusDialog.setTextMsg(aboveText, belowText);
    }

    /**
     * Shown first and then sized to the full width before its message is set.
     */
    private void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.show();
        messageDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageDialog.setTxtMsg(message);
    }

    /**
     * Tags the rate-us dialog with the PS source, so its events read "rate_us_dialog_PS...".
     */
    private void showRateUsWithMessage(String message){
        rateUsDialog(message,RateUsSource.PS);
    }

    @Override
	protected void onStop() {
		super.onStop();
		// Clears the shared flag set in onStart.
		active = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("base screen","base unregister receiver ");
		// Pairs with the registration in onResume; the lifecycle runs onResume before every
		// onPause, so the receiver being removed is always the one registered on the latest
		// resume.
		unregisterReceiver(connectivityReceiver);
	}
}
