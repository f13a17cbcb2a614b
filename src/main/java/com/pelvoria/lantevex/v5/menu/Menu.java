/*
 * Runs the side navigation drawer of the app's screens. createNavegationView finds the drawer in
 * the hosting activity, styles its items and highlights the entry for the current screen. It also
 * fills the header for a signed-in or signed-out user and subscribes to RxBus so the header
 * follows later sign-in and sign-out events. Taps go through menuItemClick, which calls one helper
 * per item; the helper's true or false result decides whether the current activity is finished or
 * only the drawer closes after a delay. The header background and text colours depend on the hour
 * of day, and the subscription is the only instance state, released by unsubcribeRXBus.
 */
package com.pelvoria.lantevex.v5.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.ra.RA2;
import com.pelvoria.lantevex.v3.search.SearchServiceLocator;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v5.account.view.Disconnect;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.demands.demands.view.List;
import com.pelvoria.lantevex.v5.home.lastActivityViewed.LastActivityViewed;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.pelvoria.lantevex.v5.map.view.MapActivity;
import com.pelvoria.lantevex.v5.messaging.inbox.view.InboxActivity;
import com.pelvoria.lantevex.v5.moreOptions.view.MoreOptions;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation;
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation;

import org.koin.java.KoinJavaComponent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rx.Subscription;

public class Menu {

	/**
	 * Hour bounds on the 24-hour clock: 6 to 13 is morning, 14 to 20 is sunset, and 21 to 5 is
	 * night, as isMorning, isSunset and isNight test them.
	 */
	public static final int MORNING_HOUR = 6;
	public static final int SUNSET_HOUR = 14;
	public static final int NIGHT_HOUR = 20;
	/**
	 * Set by subscribeRxBus and cancelled by unsubcribeRXBus; a second createNavegationView call
	 * on the same instance replaces it, so only the latest subscription can be cancelled here.
	 */
	private Subscription rxBussubscription;
	/**
	 * Milliseconds, as Handler.postDelayed takes them, so the drawer closes two seconds after a
	 * tap.
	 */
	public static final int CLOSE_MENU_DELAY = 2000;


	/**
	 * Reads the device's current hour, 0 to 23, from a calendar in the default time zone.
	 */
	private static int getHourOfDay() {
		Date now = new Date();
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(now);
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Night is the fallback, so any hour that is neither morning nor sunset, such as 22 or 3, gets
	 * the night image; hour 20 still gets the sunset image because isSunset includes NIGHT_HOUR.
	 */
	private static int getImageBackground(int hour) {
		int image = R.drawable.night_menu;
		if (isMorning(hour)) {
			image = R.drawable.morning_menu;
		} else if (isSunset(hour)) {
			image = R.drawable.sunset_menu;
		}
		return image;
	}


	/*
	 * Colores en Horario de Atardecer
	 */
	private static boolean isSunset(int hour) {
		// Both ends are inclusive, so 14 and 20 count as sunset and the night colours start at 21.
		return hour >= SUNSET_HOUR && hour <= NIGHT_HOUR;
	}

	/*
	 * Colores en Horario de Mañana
	 */
	private static boolean isMorning(int hour) {
		// The upper end is exclusive, so 14 falls to isSunset and the two ranges never overlap.
		return hour >= MORNING_HOUR && hour < SUNSET_HOUR;
	}

	/*
	 * Colores en Horario de Noche
	 */
	private static boolean isNight(int hour) {
		// Complement of the other two tests: false for 20, true for 21, true for 5 and false for
		// 6.
		return hour < MORNING_HOUR || hour > NIGHT_HOUR;
	}


	/**
	 * Switches the header to its signed-in state by showing the user block and sign-out controls,
	 * hiding the sign-in controls, and writing the name and its first letter in upper case (for
	 * example, "ana" gives "A"). substring(0, 1) needs a name at least one character long.
	 */
	private static void userLogged(NavigationView navigationView, User user) {
		View v = navigationView.getHeaderView(0);

		final Context context = v.getContext();

		v.findViewById(R.id.userData).setVisibility(View.VISIBLE);
		v.findViewById(R.id.stopSession).setVisibility(View.VISIBLE);
		v.findViewById(R.id.icon_logout).setVisibility(View.VISIBLE);

		v.findViewById(R.id.startSession).setVisibility(View.GONE);
		v.findViewById(R.id.icon_login).setVisibility(View.GONE);

		((TextView) v.findViewById(R.id.username)).setText(user.getName());
		((TextView) v.findViewById(R.id.nameFirstChar)).setText(user.getName().substring(0, 1).toUpperCase());
		// Only at night are these texts turned white; at other hours they keep the colours from
		// the layout.
		int hour = getHourOfDay();
		if (isNight(hour)){
			((TextView) v.findViewById(R.id.username)).setTextColor(ContextCompat.getColor(context, R.color.color_white));
			((TextView) v.findViewById(R.id.stopSession)).setTextColor(ContextCompat.getColor(context, R.color.color_white));
			((TextView) v.findViewById(R.id.icon_logout)).setTextColor(ContextCompat.getColor(context, R.color.color_white));
		}
	}


	/**
	 * Reverse of userLogged: hides the user data and sign-out controls and shows the sign-in ones,
	 * again turning the text white only at night; the hidden name views keep their last text.
	 */
	private static void userDisconnect(NavigationView navigationView) {
		View v = navigationView.getHeaderView(0);

		final Context context = v.getContext();

		v.findViewById(R.id.userData).setVisibility(View.GONE);
		v.findViewById(R.id.stopSession).setVisibility(View.GONE);
		v.findViewById(R.id.icon_logout).setVisibility(View.GONE);

		v.findViewById(R.id.startSession).setVisibility(View.VISIBLE);
		v.findViewById(R.id.icon_login).setVisibility(View.VISIBLE);


		int hour = getHourOfDay();
		if (isNight(hour)){
			((TextView) v.findViewById(R.id.startSession)).setTextColor(ContextCompat.getColor(context, R.color.color_white));
			((TextView) v.findViewById(R.id.icon_login)).setTextColor(ContextCompat.getColor(context, R.color.color_white));
		}
	}


	/**
	 * Dispatches a drawer tap by item id to its helper. A helper returns true when it started
	 * another screen, and false when the target is already on screen or only a dialog appeared.
	 * Ids not listed return at once without closing the drawer or finishing anything, and every
	 * path reports the tap as handled.
	 */
	public static boolean menuItemClick(Context ctx, MenuItem menuItem) {
		boolean closeMenu;

		switch (menuItem.getItemId()) {
			case R.id.newSerarch:

				closeMenu = newSearch(ctx);
				break;
			case R.id.lastSearch:
				closeMenu = lastSearch(ctx);
				break;
			case R.id.mapSearch:
				closeMenu = mapSearch(ctx);
				break;
			case R.id.radar:
				closeMenu = radar(ctx);
				break;
			case R.id.recommender:
				closeMenu = recommender(ctx);
				break;
			case R.id.myFavorites:
				closeMenu = myFavorite(ctx);
				break;
			case R.id.myMessages:
				closeMenu = myContacts(ctx);
				break;
			case R.id.myAds:
				closeMenu = myProperties(ctx);
				break;
			case R.id.mySearch:
				closeMenu = myDemands(ctx);
				break;
			case R.id.addProperty:
				closeMenu = pta(ctx);
				break;
			case R.id.moreOptions:
				closeMenu = moreOptions(ctx);
				break;
			default:
				return true;
		}

		// closeMenu is true when a new screen was started. The current activity is finished unless
		// it is Home, or a PTA opened from the gallery app; those stay and only close the drawer.
		// closeMenu is false when the target is already on screen or only a dialog was shown, so
		// only the drawer closes.
		if (closeMenu) {
			// The PTA test must come before the Home-or-PTA branch: a PTA not started from the
			// gallery app is finished here, so only one started from there reaches the next branch
			// and stays open.
			if (ctx instanceof PTA && !((PTA) ctx).isStartFromGalleryApp()) {
				((FragmentActivity) ctx).finish();
			} else  if (ctx instanceof Home || ctx instanceof PTA) {
				closeMenuWithDelay(ctx);
			} else {
				((FragmentActivity) ctx).finish();
			}
		} else {
			closeMenuWithDelay(ctx);
		}

		return true;
	}

	/**
	 * The host must be an AppCompatActivity; without a drawer_layout view nothing happens. new
	 * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
	 * such as the main thread.
	 */
	private static void closeMenuWithDelay(Context ctx) {
		DrawerLayout drawerLayout = (DrawerLayout) ((AppCompatActivity) ctx).findViewById(R.id.drawer_layout);
		if (drawerLayout != null) {
			Handler handler = new Handler();
			handler.postDelayed(drawerLayout::closeDrawers, CLOSE_MENU_DELAY);
		}
	}


	/**
	 * Matches the given string, the activity's toString() from createNavegationView, against
	 * package-and-class fragments and colours the first matching entry. Object.toString begins
	 * with the fully qualified class name, so a MapActivity host matches "map.view.MapActivity". A
	 * screen that matches no fragment leaves every entry uncoloured.
	 */
	public static void checkItemMenuSelected(String Activity, NavigationView navigationView) {
		if (Activity.contains("home.Home") || Activity.contains("home.view.Home")) {
			setStyleItemSelected(navigationView, R.id.newSerarch);
		} else if (Activity.contains("properties.list.view.List")) {
			setStyleItemSelected(navigationView, R.id.lastSearch);
		} else if (Activity.contains("map.view.MapActivity")) {
			setStyleItemSelected(navigationView, R.id.mapSearch);
		} else if (Activity.contains("ra.RA2")) {
			setStyleItemSelected(navigationView, R.id.radar);
		} else if (Activity.contains("pta.PTA")) {
			setStyleItemSelected(navigationView, R.id.addProperty);
		} else if (Activity.contains("demands.view.List")) {
			setStyleItemSelected(navigationView, R.id.mySearch);
		} else if (Activity.contains("favorites.list.view.List")) {
			setStyleItemSelected(navigationView, R.id.myFavorites);
		} else if (Activity.contains("management_area.ListUserProperties")) {
			setStyleItemSelected(navigationView, R.id.myAds);
		} else if (Activity.contains("listConversations.view.ListMessageActivity")) {
			setStyleItemSelected(navigationView, R.id.myMessages);
		} else if (Activity.contains("v5.moreOptions.view.MoreOptions")) {
			setStyleItemSelected(navigationView, R.id.moreOptions);
		}
	}

	/**
	 * Walks the direct items of the drawer menu by index and restyles each one.
	 */
	private static void setCustomStyle(NavigationView navigationView) {
		for (int i = 0; i < navigationView.getMenu().size(); i++) {
			MenuItem mi = navigationView.getMenu().getItem(i);
			applyStyleMenuItem(navigationView.getContext(), mi);
		}
	}

	/**
	 * Wraps the whole title, from 0 to its length, in Roboto-Light at 1.1 times the normal text
	 * size.
	 */
	private static void applyStyleMenuItem(Context context, MenuItem menuItem) {
		SpannableString s = new SpannableString(menuItem.getTitle());
		Typeface font = TypeFaceProvider.getTypeFace(context, "Roboto-Light");
		s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(1.1f), 0, s.length(), 0);
		menuItem.setTitle(s);
	}


	/**
	 * Runs after setCustomStyle, and SpannableString copies the spans of a Spanned title, so the
	 * primary colour is added on top of the font and size rather than replacing them. The id must
	 * exist in the menu.
	 */
	private static void setStyleItemSelected(NavigationView navigationView, int itemSelected) {
		SpannableString s = new SpannableString(navigationView.getMenu().findItem(itemSelected).getTitle());
		s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(navigationView.getContext(), R.color.color_button_primary)), 0, s.length(), 0);
		navigationView.getMenu().findItem(itemSelected).setTitle(s);
	}


	/**
	 * Returns false when the host already is this demands List, so only the drawer closes;
	 * otherwise it logs the click, starts that List and returns true.
	 */
	private static Boolean myDemands(Context ctx) {
		if (!(ctx instanceof List)) {
			Track.sendTrackerClick(ctx, "c_menu_open_my_alerts");
			ctx.startActivity(new Intent(ctx, List.class));
			return true;
		} else {
			return false;
		}
	}

	private static Boolean myFavorite(Context ctx) {
		// Fully qualified because the imported List is the demands list; this one is the favorites
		// list.
		if (!(ctx instanceof com.pelvoria.lantevex.v5.favorites.list.view.List)) {
			Track.sendTrackerClick(ctx, "c_menu_open_my_favorites");
			ctx.startActivity(new Intent(ctx, com.pelvoria.lantevex.v5.favorites.list.view.List.class));
			return true;
		} else {
			return false;
		}
	}

	private static Boolean pta(Context ctx) {
		if (!(ctx instanceof PTA)) {
			Track.sendTrackerClick(ctx, "1-PTA_CLICK_MENU");
			ctx.startActivity(new Intent(ctx, PTA.class));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true without checking the host, so the current screen is closed even when it is the
	 * same target; the screen is opened by the navigation object Koin provides.
	 */
	private static Boolean myProperties(Context ctx) {
		Track.sendTrackerClick(ctx, "c_menu_open_my_ads");
		KoinJavaComponent.<MyPropertiesNavigation>get(MyPropertiesNavigation.class).startFrom(ctx);
		return true;

	}

	/**
	 * Also returns true whatever the host is.
	 */
	private static Boolean myContacts(Context ctx) {
		Track.sendTrackerClick(ctx, "c_menu_open_my_messages");
		ctx.startActivity(new Intent(ctx, InboxActivity.class));
		return true;
	}

	/**
	 * Sends no tracking event, unlike most other items.
	 */
	private static Boolean moreOptions(Context ctx) {
		ctx.startActivity(new Intent(ctx, MoreOptions.class));
		return true;
	}


	private static Boolean recommender(Context ctx) {
		Track.sendTrackerClick(ctx, "c_menu_open_recommender");
		KoinJavaComponent.<RecommenderListNavigation>get(RecommenderListNavigation.class).startFrom(ctx);
		return true;
	}


	/**
	 * Always starts Home with INITIALIZE_NEWSEARCH set to true, even from Home itself;
	 * menuItemClick then keeps Home open and only closes the drawer.
	 */
	private static Boolean newSearch(Context ctx) {
		Track.sendTrackerClick(ctx, "c_menu_open_new_search");
		Intent intent = new Intent(ctx, Home.class);
		intent.putExtra("INITIALIZE_NEWSEARCH", true);
		ctx.startActivity(intent);
		return true;
	}


	/**
	 * Opens the map through MapActivity.open unless the host already is MapActivity; no tracking
	 * event is sent here.
	 */
	private static Boolean mapSearch(Context ctx) {
		if (!(ctx instanceof MapActivity)) {
			MapActivity.open(ctx);
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Starts RA2 and returns true only when the host is not RA2, the device reports a camera, and
	 * both stored coordinates are non-zero. A zero latitude or longitude shows the no-location
	 * dialog, and no camera shows the no-camera dialog; both return false, so the host stays and
	 * only the drawer closes.
	 */
	private static Boolean radar(Context ctx) {

		if (!(ctx instanceof RA2)) {
			if (ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				// Logged before the location check, so the click is recorded even when the
				// no-location dialog follows.
				Track.sendTrackerClick(ctx, "c_menu_open_radar");
				if (ConstantsGPS.getLatitude() == 0 || ConstantsGPS.getLongitude() == 0) {
					Dialog dialog = new Dialog(ctx);
					dialog.establecerTetxoDialog(ctx.getString(R.string.RANoLocation));
					dialog.show();
					// Only the dialog is shown, so the current screen stays under it.
					return false;
				} else {
					ctx.startActivity(new Intent(ctx, RA2.class));
				}
				return true;
			} else {
				Dialog dialog = new Dialog(ctx);
				dialog.establecerTetxoDialog(ctx.getString(R.string.RANoCamera));
				dialog.show();
				return false;
			}

		} else {
			return false;
		}

	}


	/**
	 * Reopens whichever of the map or the properties list LastActivityViewed recorded; any stored
	 * value other than MapActivity's canonical name leads to the list.
	 */
	private static Boolean lastSearch(Context ctx) {


		if (mapIsLastListType(ctx)) {
			return navigateToMap(ctx);
		} else {
			return navigateToList(ctx);
		}

	}

	private static boolean mapIsLastListType(Context ctx) {
		String listType = LastActivityViewed.getLastActivityViewed(ctx);

		// The stored value must be the full dotted class name to match, and must not be null.
		return listType.equals(MapActivity.class.getCanonicalName());
	}

	private static boolean navigateToMap(Context ctx) {
		boolean closeMenu = false;
		if (!(ctx instanceof MapActivity)) {
			closeMenu = true;
			Track.sendTrackerClick(ctx, "c_menu_open_last_search");
			MapActivity.open(ctx);
		}
		return closeMenu;
	}

	private static boolean navigateToList(Context ctx) {
		boolean closeMenu = false;
		if (!(ctx instanceof com.pelvoria.lantevex.v5.properties.list.view.List)) {
			closeMenu = true;
			Track.sendTrackerClick(ctx, "c_menu_open_last_search");
			// Search parameters are set from the filter domain model before the list activity is
			// started.
			SearchServiceLocator.oldFiltersPresenterProvide().initializeParametersSearchFromFilterDomainModel();

			ctx.startActivity(new Intent(ctx, com.pelvoria.lantevex.v5.properties.list.view.List.class));
		}
		return closeMenu;
	}

	/**
	 * Must run after the activity's layout is set, since it looks up menuActivity there; without
	 * that view nothing is set up and no subscription is made. ctx must be an Activity, and an
	 * AppCompatActivity for the sign-in dialog and the delayed drawer close.
	 */
	public void createNavegationView(final Context ctx) {
		NavigationView navigationView = (NavigationView) ((Activity) ctx).findViewById(R.id.menuActivity);
		if (navigationView != null) {
			// The listener returns true itself, so menuItemClick's result is not used here.
			navigationView.setNavigationItemSelectedListener(menuItem -> {
                menuItemClick(ctx, menuItem);
                return true;
            });

			// Styling comes before the highlight so the highlight colour is laid over the styled
			// titles.
			Menu.setCustomStyle(navigationView);
			Menu.checkItemMenuSelected(ctx.toString(), navigationView);


			UserCacheImp userCache = new UserCacheImp(ctx);
			UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
			UserInteractorImp userInteractor = new UserInteractorImp(userRepository);
			final User user = userInteractor.getUserData();

			// A user id above zero means signed in; zero or a negative id shows the signed-out
			// header.
			if (user.getUserId() > 0) {
				userLogged(navigationView, user);
			} else {
				userDisconnect(navigationView);
			}

			View headLayoutNavigationView = navigationView.getHeaderView(0);
			// Shows the Login dialog through the support fragment manager with the tag "dialog";
			// this class updates the header only when a User arrives on RxBus.
			headLayoutNavigationView.findViewById(R.id.startSession).setOnClickListener(v -> {
                FragmentManager fm = ((AppCompatActivity) ctx).getSupportFragmentManager();
                Login dialog = new Login();
                dialog.show(fm, "dialog");
            });

			// Logs the click and calls disconnectLantevex; this class switches the header back
			// when the userDisconnect message arrives on RxBus.
			headLayoutNavigationView.findViewById(R.id.stopSession).setOnClickListener(v -> {
                Track.sendTrackerClick(ctx, "28-DisconnectNetworks");
                Disconnect disc = new Disconnect(ctx);
                disc.disconnectLantevex();
            });


			// The background is picked once per call from the current hour; for example, 15 gives
			// the sunset image.
			headLayoutNavigationView.findViewById(R.id.menu_header).setBackgroundResource(getImageBackground(getHourOfDay()));

			subscribeRxBus(navigationView);


		}
	}


	/**
	 * Keeps the header in step with the sign-in state: a User object on the bus shows it as signed
	 * in, the userDisconnect message shows it as signed out, and anything else is ignored. The
	 * lambda holds the NavigationView until unsubcribeRXBus cancels it.
	 */
	private void subscribeRxBus(NavigationView navigationView) {


		// Definir los eventos a escuchar
		rxBussubscription = RxBus.getInstance()
				.toObserverable()
				.subscribe(object -> {
                    if (object instanceof User) {
                        userLogged(navigationView, (User) object);
                    } else if (object instanceof Enums.RxBusMessages) {
                        if (object.equals(Enums.RxBusMessages.userDisconnect)) {
                            userDisconnect(navigationView);
                        }
                    }
                });
	}


	/**
	 * Does nothing when no subscription was made; otherwise it cancels only the last one stored.
	 */
	public void unsubcribeRXBus() {
		if (rxBussubscription != null) {
			rxBussubscription.unsubscribe();
		}
	}


}
