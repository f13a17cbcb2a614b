/*
 * Each action builds one Intent and starts it from the given Context, opening an in-app screen
 * (news, help, system information, legal conditions), the store page for this package, or an email
 * chooser for sharing. No state is kept between calls, so the methods can run in any order.
 */
package com.pelvoria.lantevex.v5.moreOptions.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.legal.LegalConditions;
import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.systemInformation.SystemInformation;
import com.pelvoria.lantevex.v3.ws.calls.SendFriendInfo;
import com.pelvoria.lantevex.v5.moreOptions.view.HelpWebView;

public class MoreOptionsPresenterImp implements MoreOptionsPresenter {

    @Override public void goNews(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity;
        // SINGLE_TOP reuses the news screen if it is already on top.
        Intent intent1 = new Intent(context, ListadoNoticiasRSS.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent1.putExtra("type", 1);
        context.startActivity(intent1);
    }

    @Override public void rateApp(Context context) {

        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            String marketLink = "market://details?id=" + pi.packageName;
            Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));

            // If no app handles market URIs, ActivityNotFoundException is swallowed and the tap
            // does nothing; the same holds if the package lookup fails.
            context.startActivity(intent);

        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException ignored) {

        }
    }

    @Override public void goHelp(Context context) {
        context.startActivity(new Intent(context, HelpWebView.class));
    }

    @Override public void recomenderFriends(Context context) {

        String body = new SendFriendInfo(context).getInfoFriend(context);
        // The package name is fixed in this URI, so the image resolves only when the installed
        // package is com.pelvoria.lantevex.
        Uri download_uri = Uri.parse("android.resource://com.pelvoria.lantevex/drawable/lantevex_qr_png");

        //Send email intent, select email app
        Intent gmailIntent = new Intent(Intent.ACTION_SEND);
        gmailIntent.setType("text/html");
        // An empty recipient leaves the address for the user to fill in within the mail app.
        gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.SendFriendTitle));
        // The HTML body from SendFriendInfo is passed as styled text rather than raw markup.
        gmailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        gmailIntent.putExtra(Intent.EXTRA_STREAM, download_uri);
        // The chooser lets the user pick which app sends the message instead of going to a default
        // handler.
        context.startActivity(Intent.createChooser(gmailIntent, "Envío mail..."));

    }

    @Override public void configuration(Context context) {
        Intent informationSystem = new Intent(context,SystemInformation.class);
        context.startActivity(informationSystem);
    }

    @Override public void legalConditions(Context context) {
        Intent intent2 = new Intent(context, LegalConditions.class);
        intent2.putExtra("tipo","condiciones");
        context.startActivity(intent2);
    }
}
