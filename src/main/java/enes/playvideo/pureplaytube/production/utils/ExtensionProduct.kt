/*
 * Top-level Android helper functions: view visibility toggles, theme color lookup, Glide image
 * loading, external intents (browser, store, share, email) and custom dialogs. No state is shared
 * between calls; the links between functions are getResourceColor supplying openInBrowser's
 * toolbar color, isValidContextForGlide guarding both image loaders, and toast reporting errors
 * for goToLink and openInBrowser. Each dialog function inflates its view binding, shows an
 * AlertDialog built on that root, then wires buttons that dismiss the dialog before calling the
 * matching callback method.
 */
package enes.playvideo.pureplaytube.production.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.databinding.DialogExitBinding
import enes.playvideo.pureplaytube.databinding.DialogRateAppBinding
import enes.playvideo.pureplaytube.databinding.DialogRestartAppBinding
import enes.playvideo.pureplaytube.databinding.DialogSeeAdsBinding
import enes.playvideo.pureplaytube.production.callback.RateAppCallback
import enes.playvideo.pureplaytube.production.callback.SeeAdsCallback
import enes.playvideo.pureplaytube.production.callback.YesNoCallback

import java.util.Locale

/**
 * Resolves a theme attribute by requesting a one-entry styled-attributes array, so index 0 is that
 * attribute; 0 is returned when the attribute is unset in the current theme.
 */
fun Context.getResourceColor(@AttrRes resource: Int): Int {
    val styledAttributes = obtainStyledAttributes(intArrayOf(resource))
    val color = styledAttributes.getColor(0, 0)
    // The TypedArray must be recycled after the read, because it cannot be used once returned to
    // the pool.
    styledAttributes.recycle()
    return color
}

fun Context.goToLink(link: String) {
    // Rejects blank input and the literal text "null", which is what a null reference becomes when
    // turned into a string, showing a toast instead of firing an intent with no target.
    if (link.isBlank() || link == "null") {
        this.toast("Invalid path")
        return
    }
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    startActivity(i)
}


fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Returns false when the connectivity service is unavailable or there is no active network;
 * otherwise reports whether that network is connected.
 */
fun Activity.isConnectedInternet(): Boolean {
    val connectivityManager: ConnectivityManager? =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

/**
 * Glide throws when a load starts for a destroyed Activity, so destroyed or finishing activities
 * are refused; any other non-null context, such as an application context, passes.
 */
fun isValidContextForGlide(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    if (context is Activity) {
        if (context.isDestroyed || context.isFinishing) {
            return false
        }
    }
    return true
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * The market: search URI lists the store entries for the given publisher; if no installed app
 * handles that scheme the exception is swallowed and nothing happens.
 */
fun Activity.newApp(idDeveloper: String) {
    val uri: Uri = Uri.parse("market://search?q=pub:$idDeveloper")
    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {

    }

}

/**
 * Same store search as the Activity version, launched through the fragment's own startActivity.
 */
fun Fragment.newApp(idDeveloper: String) {
    val uri: Uri = Uri.parse("market://search?q=pub:$idDeveloper")
    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {

    }

}

/**
 * Builds an ACTION_SEND email to the address in the email_feedback resource, whose body begins
 * with two blank lines for the user's text followed by a device and app report.
 */
fun openFeedback(context: Context) {
    val emailIntent: Intent = Intent(Intent.ACTION_SEND)
    emailIntent.putExtra(
        Intent.EXTRA_EMAIL,
        arrayOf<String>(context.getString(R.string.email_feedback))
    )
    emailIntent.putExtra(Intent.EXTRA_CC, "")
    try {
        val country: String = Locale.getDefault().country
        val language: String = Locale.getDefault().language
        // Looking up this app's own package can throw NameNotFoundException, which the catch below
        // handles along with any chooser failure.
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            0
        )
        val versionName: String? = packageInfo.versionName
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback for " + context.getString(R.string.app_name)
        )
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            ("\n\n----------------------------------"
                    + "\n Device OS: Android "
                    + "\n Device OS version: " + Build.VERSION.RELEASE
                    + "\n App Version: " + versionName
                    + "\n Device Brand: " + Build.BRAND
                    + "\n Device Model: " + Build.MODEL
                    + "\n Device Manufacturer: " + Build.MANUFACTURER
                    + "\n Country: " + country
                    + "\n Language: " + language
                    )
        )
        // The message/rfc822 type limits the chooser mostly to email clients rather than every app
        // that accepts text.
        emailIntent.setType("message/rfc822")
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                "Choose an Email client :"
            )
        )
        return
    } catch (e: java.lang.Exception) {
        // Failures are only logged, and only when the exception carries a message; without one the
        // function returns silently.
        val message: String? = e.message
        if (message != null) {
            Log.d("OpenFeedback", message)
            return
        }
    }
}

/**
 * Opens the URL in a Custom Tab whose toolbar uses the theme's colorPrimary; any failure, such as
 * no browser being installed, is shown to the user as a toast of the exception message.
 */
fun Context.openInBrowser(url: String) {
    try {
        val uri = Uri.parse(url)
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(getResourceColor(R.attr.colorPrimary))
            .build()
        intent.launchUrl(this, uri)
    } catch (e: Exception) {
        toast(e.message)
    }
}

/**
 * Opens this app's own store listing, built from the package name; it does nothing when no app
 * handles market: links.
 */
fun Activity.rateApp() {
    val uri: Uri = Uri.parse("market://details?id=" + applicationContext.packageName)
    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {

    }

}

/**
 * Passing an Int resolves to View's member setVisibility, not back to this Boolean extension, so
 * there is no recursion; false maps to GONE, which also frees the view's layout space.
 */
fun View.setVisibility(visible: Boolean) {
    this.setVisibility(if (visible) View.VISIBLE else View.GONE)
}

fun Activity.shareApp() {
    // The share link is the base_link_apk string with the package name appended, and it is logged
    // under the Link_Apk tag before sending.
    val link = getString(R.string.base_link_apk) + applicationContext.packageName
    val appName = getString(R.string.app_name)
    Log.d("Link_Apk", link)
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        "I found this " + appName + " . App very useful. " + "Give it a try. " + getString(
            R.string.app_name
        ) + ": " + link
    )
    startActivity(
        Intent.createChooser(
            sendIntent,
            getString(R.string.share_via)
        )
    )
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Loads the URL with a cross-fade and uses the launcher icon when loading fails; the call is
 * skipped entirely for a null or destroyed context.
 */
fun ImageView.show(context: Context, url: String?) {
    if (isValidContextForGlide(context)) {
        val options = RequestOptions().error(R.mipmap.ic_launcher)
        Glide.with(context).load(url).apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

/**
 * Confirmation dialog; tapping outside or pressing back closes it without calling either callback
 * method.
 */
fun showDialogExit(
    context: Context,
    yesNoCallback: YesNoCallback
) {
    val binding: DialogExitBinding =
        DialogExitBinding.inflate(LayoutInflater.from(context))
    val alertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .show()
    alertDialog.setCancelable(true)
    // A transparent window background lets the inflated layout's own shape show without the
    // default dialog frame.
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    // Each button dismisses the dialog first, so the callback runs with the dialog already gone.
    binding.btnYes.setOnClickListener {
        alertDialog.dismiss()
        yesNoCallback.yes()
    }

    binding.btnNo.setOnClickListener {
        alertDialog.dismiss()
        yesNoCallback.no()
    }
}

/**
 * Three-way prompt that reports like, dislike or later; being cancelable, it can also close
 * without any callback.
 */
fun showDialogRateApp(
    context: Context,
    rateAppCallback: RateAppCallback
) {
    val binding: DialogRateAppBinding =
        DialogRateAppBinding.inflate(LayoutInflater.from(context))
    val alertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .show()
    alertDialog.setCancelable(true)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    binding.btnDislike.setOnClickListener {
        alertDialog.dismiss()
        rateAppCallback.dislike()
    }

    binding.btnLike.setOnClickListener {
        alertDialog.dismiss()
        rateAppCallback.like()
    }

    binding.btnLater.setOnClickListener {
        alertDialog.dismiss()
        rateAppCallback.later()
    }
}

fun showDialogRestart(
    context: Context,
    message: String,
    yesNoCallback: YesNoCallback
) {

    val binding = DialogRestartAppBinding.inflate(LayoutInflater.from(context))
    val alertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .show()
    binding.txtHeader.text = message
    // Not cancelable, so back presses and outside taps are ignored and only the two buttons can
    // close it, guaranteeing a yes or no callback.
    alertDialog.setCancelable(false)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    binding.btnYesRestart.setOnClickListener {
        alertDialog.dismiss()
        yesNoCallback.yes()
    }

    binding.btnNoRestart.setOnClickListener {
        alertDialog.dismiss()
        yesNoCallback.no()
    }
}

fun showDialogSeeAds(
    context: Context,
    seeAdsCallback: SeeAdsCallback
) {
    val binding: DialogSeeAdsBinding =
        DialogSeeAdsBinding.inflate(LayoutInflater.from(context))
    val alertDialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .show()
    // Also not cancelable, so the user must choose cancel or agree before the dialog goes away.
    alertDialog.setCancelable(false)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    binding.btnCancel.setOnClickListener {
        alertDialog.dismiss()
        seeAdsCallback.cancel()
    }

    binding.btnAgree.setOnClickListener {
        alertDialog.dismiss()
        seeAdsCallback.agree()
    }
}

/**
 * Bare Glide load with no error image or transition, guarded by the same context check as show.
 */
fun ImageView.showWithGlide(context: Context, url: String?) {
    if (isValidContextForGlide(context)) {
        Glide.with(context).load(url).into(this)
    }
}

/**
 * A null message shows an empty toast rather than failing; duration defaults to the short length.
 */
fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message ?: "", duration).show()
}
