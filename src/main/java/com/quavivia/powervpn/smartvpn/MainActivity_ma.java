/*
 * Main screen of a VPN client: it gets a decryption key, fetches and decrypts the server list,
 * tracks the chosen server, downloads that server's .ovpn file into the cache and starts or stops
 * the tunnel, and shows ads around most navigation. A connect tap runs downloadConfig, then
 * DownloadConfigTask, then the afterDownload runnable, then toggleVpn, which either asks for VPN
 * permission (answered in onActivityResult) or goes straight to connectWithCachedConfig. Status
 * comes back through statusReceiver, which onResume registers and onPause removes; it drives
 * onVpnStateChanged, setConnectionStatus and updateTraffic. The methods share selectedServer,
 * isConnected, afterDownload and the static AppConstants fields, and onStop saves the chosen
 * server.
 */
package com.quavivia.powervpn.smartvpn;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdsListener;
import app.ads2.AppConstants;
import app.ads2.GlInterstitialAds;
import app.ads2.InterstitialAds;
import app.ads2.ServerConfigStore;

import c4.f_2;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;
import com.quavivia.powervpn.smartvpn.apicall.APIClient;
import com.quavivia.powervpn.smartvpn.apicall.APIInterface;
import com.skyfishjy.library.RippleBackground;
import com.yandex.metrica.YandexMetrica;

import crypto.CipherUtils;

import de.blinkt.openvpn.core.OpenVPNService;

import dialog.DisconnectCancelListener;
import dialog.DisconnectConfirmListener;

import encryption.DecodeImageTask;
import encryption.EncodedImage;

import g5.wi;

import j.h_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import listener.ServerChangeListener;

import app.model.ServerConfig;

import n9.g_2;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends h_2; the static instance field set in onCreate lets other code reach the live screen.
 */
public class MainActivity_ma extends h_2 implements ServerChangeListener, AdsListener {

    public FrameLayout exitAdFrame;
    public LinearLayout googleBannerLayout;
    public c4.h_2 bannerAdView;
    public LinearLayout nativeAdLayout;
    /**
     * Static decryption key for the server list; onCreate fills it from the "Key" preference, and
     * fetchServerList is called here only when that preference was non-empty.
     */
    public static String encryptionKey = "";
    /**
     * Static flag that stops onVpnStateChanged from showing the post-connect interstitial; onPause
     * sets it true and onResume recomputes it from exitDialog only after replaying the last state.
     */
    public static boolean isExitDialogShowing;

    public ImageView serverIcon;
    public RelativeLayout serverRow,connectLayout;
    public TextView connectText;
    public TextView downloadText;
    public CardView flagCard;
    public ImageView flagImage;
    public TextView durationText,uploadText;
    public TextView ipText,countryText,logText;
    public TextView disconnectBannerText;
    public LinearLayout disconnectBannerLayout;
    public Dialog disconnectDialog;
    public ImageView connectIcon,connectBackground;
    public RippleBackground rippleView;
    public DrawerLayout drawerLayout;
    public RelativeLayout r_shareapp,v_rate_us,r_privacy_policy,r_server;
    public wi flowHelper;
    public static MainActivity_ma instance;
    /**
     * True between a CONNECTED state and a DISCONNECTED state or a successful stopVpn; the connect
     * tap and toggleVpn read it to decide between connecting and disconnecting.
     */
    public boolean isConnected = false;
    public FrameLayout adPlaceholderFrame;

    public FrameLayout googleAdFrame;

    public LinearLayout bannerLayout;
    /**
     * Despite its name, this guards the single retry of the exit dialog banner in
     * loadGoogleBannerAd; nothing shown resets it, so only one retry can happen per activity
     * instance.
     */
    public boolean isNativeAdLoaded = false;
    /**
     * Guards the single retry of the disconnect dialog banner in loadBannerAd; it is never reset
     * here, so later dialogs get no retry.
     */
    public boolean isBannerAdLoaded = false;
    public ServerConfigStore serverStore;
    /**
     * The server that connect, download and save operate on; an empty country means no server has
     * been picked yet.
     */
    public ServerConfig selectedServer;
    /**
     * Preferences file "mypref_server", holding the last flag, country, IP and traffic values that
     * this screen writes.
     */
    public SharedPreferences shared;
    public SharedPreferences.Editor editor;
    public Dialog exitDialog;
    public TextView exitMessage;
    public Button rateButton,cancelButton;
    /**
     * Random index from 0 to 5, reduced modulo the list size when a default server is picked; for
     * example 4 with three servers gives 4 % 3 = 1, the second entry.
     */
    public int randomServerIndex;
    // Runs once the config download has finished.
    public Runnable afterDownload;

    /**
     * Reads the "state" extra first and the traffic extras second, each in its own try, so a
     * failure while handling the state still lets the traffic figures update.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String status = intent.getStringExtra("state");
                onVpnStateChanged(status);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing extras get defaults; byteIn " " becomes "" inside updateTraffic, which
                // then falls to the grey "00.0 MB/s" branch.
                if (duration == null)
                    duration = "00:00:00";
                if (lastPacketReceive == null)
                    lastPacketReceive = " ";
                if (byteIn == null)
                    byteIn = " ";
                if (byteOut == null)
                    byteOut = " ";
                updateTraffic(duration, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MainActivity_ma() {
        Object vpnThread = g_2.h;
        new OpenVPNService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs before any view work, as Android requires.
        super.onCreate(savedInstanceState);
        bannerLayout = findViewById(R.id.mbannee);

        // Loads the layout; every findViewById on the activity below depends on this having run.
        setContentView(R.layout.activity_main_ma);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(h0.a_2.b(getApplicationContext(), R.color.white));

        // Tells the splash screen that the main screen is up, and clears the app-open ad flag so
        // no app-open ad is treated as on screen.
        SplashActivity_sa.mainLaunched = true;
        AppOpenManager.isShowingAd = false;
        instance = this;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The exit dialog is built once here and reused by showExitDialog; because it is not
        // cancelable, only its own buttons close it.
        exitDialog = new Dialog(this, R.style.Exi_diolog_theme);
        Objects.requireNonNull(exitDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getLayoutInflater();
        Bitmap bitmap = null;
        View dialogView = inflater.inflate(R.layout.exit_dialog_new_exx, null);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.setContentView(dialogView);

        exitMessage =  exitDialog.findViewById(R.id.btn_exit);
        rateButton = exitDialog.findViewById(R.id.btn_rate_us);
        cancelButton =  exitDialog.findViewById(R.id.btn_cancle);
        exitDialog.setCancelable(false);

        exitAdFrame =  exitDialog.findViewById(R.id.lytTempBig1_exit);
        googleBannerLayout =  exitDialog.findViewById(R.id.google_banner1);
        nativeAdLayout =  exitDialog.findViewById(R.id.lin_nativ_Ads_exit);
        adPlaceholderFrame = exitDialog.findViewById(R.id.fl_adplaceholder1_exit);

        serverStore = new ServerConfigStore(this);
        // An empty "Key" preference means first run: the key must be derived before the server
        // list can be decrypted.
        String key = PreferenceManager.getDefaultSharedPreferences(MainActivity_ma.this).getString("Key","");
        selectedServer = serverStore.getServerConfig();

        if (key.isEmpty())
        {
            String keyHash = "";
            // Hashes the first signing certificate with SHA and Base64-encodes the digest; any
            // failure is swallowed and keyHash stays "".
            try
            {
                // Get application signature
                PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(),
                        PackageManager.GET_SIGNATURES);

                Signature[] signatures = info.signatures;

                if (signatures.length > 0)
                {
                    Signature signature = signatures[0];
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            }
            catch (Exception e)
            { }

            keyHash.substring(0, 6);

            // Loads the bundled drawable "enc" as a bitmap; if that throws IOException, bitmap
            // stays null and is still passed on.
            try
            {
                Uri path = Uri.parse("android.resource://" + getPackageName() + "/drawable/enc");
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), path);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            EncodedImage enc = new EncodedImage("YOUR_IMAGE_KEY", bitmap);

            DecodeImageTask encryption = new DecodeImageTask(this);

            // Starts DecodeImageTask on the bundled bitmap; the shown code does not wait for it,
            // so onCreate carries on with encryptionKey still unset.
            encryption.execute(enc);
        }
        else
        {
            // A stored key lets the list be fetched at once; fetchServerList is asynchronous, so
            // the list may still be empty when the code below runs.
            encryptionKey = key;
            fetchServerList();
        }
        // Creates an AppOpenManager on the application object only when no app-open ad is held.
        if (AppOpenManager.appOpenAd == null) {
            AppOpenManager appOpenManager;
            appOpenManager = new AppOpenManager(MyApplication.instance);
        }

        googleAdFrame = findViewById(R.id.frame_layout_google);

        // Clears the global ad flags so an ad state left over from earlier is not taken as
        // current.
        AppConstants.isAdShowing = false;
        AppConstants.isAdLoading = false;
        shared = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        editor = shared.edit();

        logText = findViewById(R.id.logTv);
        connectBackground = findViewById(R.id.connect_iv_bg);
        connectIcon = findViewById(R.id.iv_connect);
        rippleView = findViewById(R.id.ripple_effct);
        flagImage = findViewById(R.id.iv_flag);
        flagCard = findViewById(R.id.card_flag);
        countryText = findViewById(R.id.txt_country);
        serverIcon = findViewById(R.id.v_server);
        serverRow = findViewById(R.id.rel_server);
        connectLayout = findViewById(R.id.rel_connect);
        connectText = findViewById(R.id.btn_connect);
        durationText = findViewById(R.id.durationTv);
        ipText = findViewById(R.id.txt_ip);
        uploadText = findViewById(R.id.tv_upload);
        downloadText = findViewById(R.id.tv_download);
        drawerLayout = findViewById(R.id.drawer_layout);
        Random rand = new Random();
        int upper = 6;
        // nextInt(6) returns 0 to 5; the "- 0" and "+ 0" leave the range as it is.
        randomServerIndex = rand.nextInt(upper - 0) + 0;
        // With no saved server, falls back to a list entry chosen by randomServerIndex, but only
        // if the list is already loaded; otherwise fetchServerList repeats this choice when the
        // list arrives.
        if (selectedServer.country.equals("")) {

            if (AppConstants.serverList != null && AppConstants.serverList.size() > 0) {
                selectedServer = AppConstants.serverList.get(randomServerIndex % AppConstants.serverList.size());
                countryText.setText(selectedServer.country);
                ipText.setText(shared.getString("s_ip", "000.000.00.000"));
                flagCard.setVisibility(View.VISIBLE);

                com.bumptech.glide.a_2.b(this)
                        .f.b(this)
                        .l(selectedServer.flag)
                        .x(flagImage);
            }
        } else {
            // Reads the saved server again so the labels and flag match what the store holds.
            selectedServer = serverStore.getServerConfig();
            countryText.setText(selectedServer.country);
            ipText.setText(shared.getString("s_ip", "000.000.00.000"));
            flagCard.setVisibility(View.VISIBLE);

            com.bumptech.glide.a_2.b(this)
                    .f.b(this)
                    .l(selectedServer.flag)
                    .x(flagImage);
        }

        flowHelper = new wi(4);

        serverIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first; the server list opens only from the
                // interstitial's onFinished callback, so the ad flow always runs before the screen
                // changes.
                if (AppConstants.isNetworkAvailable(MainActivity_ma.this))
                {
                    InterstitialAds.show(MainActivity_ma.this, AppConstants.googleInterstitial, Boolean.FALSE, new InterstitialAds.Callback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(MainActivity_ma.this, ServerListActivity_sl.class);
                            startActivity(intent);
                        }
                    });

                }
                else
                {
                    Toast.makeText(MainActivity_ma.this, getString(R.string.no_intenet), Toast.LENGTH_SHORT).show();
                }
            }

        });

        getCacheDir();

        connectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label check also covers the case where updateTraffic has already set the
                // text to Disconnect from traffic data before a CONNECTED state set isConnected.
                if (isConnected || connectText.getText().toString().equals(getString(R.string.disconnect)))
                {
                    disconnectDialog = new Dialog(MainActivity_ma.this);
                    disconnectDialog.setContentView(R.layout.v_dialog_disconnect_dd);
                    Objects.requireNonNull(disconnectDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    disconnectDialog.setCancelable(false);
                    disconnectDialog.show();

                    TextView adCancle = disconnectDialog.findViewById(R.id.ad_cancel);
                    TextView adOK = disconnectDialog.findViewById(R.id.ad_ok);
                    disconnectBannerLayout = disconnectDialog.findViewById(R.id.ll_banner);
                    disconnectBannerText = disconnectDialog.findViewById(R.id.banner_txt);

                    String BannerAd1 = AppConstants.googleSmallBanner;

                    // The banner goes into the disconnect dialog's layout, so
                    // disconnectBannerLayout must be assigned just above before this call.
                    loadBannerAd(BannerAd1);

                    adCancle.setOnClickListener(new DisconnectCancelListener(MainActivity_ma.this));
                    adOK.setOnClickListener(new DisconnectConfirmListener(MainActivity_ma.this));
                }
                else
                {
                    // Blocks repeat taps while a download and connect are under way; CONNECTED in
                    // onVpnStateChanged or a failed download in onPostExecute makes it clickable
                    // again.
                    connectLayout.setClickable(false);
                    if (AppConstants.isNetworkAvailable(MainActivity_ma.this))
                    {
                        if (!OpenVPNService.J) {
                            OpenVPNService.J = true;
                        }
                        String URL = selectedServer.ovpn;

                        // The cache file is named after the country, for example "USA.ovpn", which
                        // is the same name connectWithCachedConfig and onActivityResult look for.
                        String fileName = selectedServer.country+".ovpn";
                        // afterDownload can be assigned after the task starts because
                        // onPostExecute runs on the main thread only after this click handler
                        // returns, so it always sees the new runnable.
                        downloadConfig(URL ,fileName);
                        afterDownload = new Runnable() {
                            public void run() {
                                toggleVpn(MainActivity_ma.this);
                            }
                        };
                    }
                    else
                    {
                        Toast.makeText(MainActivity_ma.this, getString(R.string.no_intenet), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });

        serverRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-then-navigate flow as the server icon, so both entry points behave
                // alike.
                if (AppConstants.isNetworkAvailable(MainActivity_ma.this))
                {
                    InterstitialAds.show(MainActivity_ma.this, AppConstants.googleInterstitial, Boolean.FALSE, new InterstitialAds.Callback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(MainActivity_ma.this, ServerListActivity_sl.class);
                            startActivity(intent);
                        }
                    });

                }
                else
                {
                    Toast.makeText(MainActivity_ma.this, getString(R.string.no_intenet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        r_shareapp = findViewById(R.id.r_shareapp);
        v_rate_us = findViewById(R.id.v_rate_us);
        r_privacy_policy = findViewById(R.id.r_privacy_policy);
        r_server = findViewById(R.id.r_server);
        ImageView v_menu = findViewById(R.id.v_menu);

        v_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon fades in over 100 ms and the drawer opens from the animation's end
                // callback.
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(100L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        // Looks up the drawer at the start edge; a layout without one throws
                        // IllegalArgumentException rather than failing silently.
                        View drawerView = drawerLayout.d(GravityCompat.START);
                        if (drawerView == null) {
                            throw new IllegalArgumentException("No drawer view found with gravity "
                                    + DrawerLayout.i(GravityCompat.START));
                        }
                        drawerLayout.n(drawerView, true);
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(v);
            }
        });

        r_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstants.isNetworkAvailable(MainActivity_ma.this))
                {
                    InterstitialAds.show(MainActivity_ma.this, AppConstants.googleInterstitial, Boolean.FALSE, new InterstitialAds.Callback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(MainActivity_ma.this, ServerListActivity_sl.class);
                            startActivity(intent);
                        }
                    });

                }
                else
                {
                    Toast.makeText(MainActivity_ma.this, getString(R.string.no_intenet), Toast.LENGTH_SHORT).show();
                }
                // Closes the drawer right away, without waiting for the interstitial to finish.
                drawerLayout.c(false);
            }
        });

        r_shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(200L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        // Builds a plain-text share intent with the app name as subject and a
                        // store link built from the package name; any exception is swallowed, so a
                        // failed share just closes the drawer.
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                            String shareMessage = "\nGet total internet security protection and privacy with our Vpn App.Download this best Secure VPN App.\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                            intent.putExtra("android.intent.extra.TEXT", shareMessage);
                            startActivity(Intent.createChooser(intent, "choose one"));
                        } catch (Exception e) {
                        }
                        drawerLayout.c(false);
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(view);
            }
        });
        v_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(200L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        try {
                            String appPackageName = getPackageName();
                            // Tries the market scheme first and falls back to the web store page
                            // when no app can handle it.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        drawerLayout.c(false);
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(view);
            }
        });
        r_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(200L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        try {
                            // Both the normal and the fallback branch open the same address.
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.example/")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.example/")));
                        }
                        drawerLayout.c(false);
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(view);
            }
        });

        // Reports an analytics event each time this screen is created.
        YandexMetrica.reportEvent("Oncreat_MainActivity");
    }


    /**
     * Builds an adaptive banner for the disconnect dialog: it adds a new ad view to
     * disconnectBannerLayout, requests it with the max_ad_content_rating extra and sizes it to the
     * screen width in dp.
     */
    public void loadBannerAd(String id) {
        com.google.android.gms.ads.b_2 mAdView = new c4.h_2(this);
        mAdView.setAdUnitId(id);

        disconnectBannerLayout.addView(mAdView);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density; for example 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        f_2 adSize = new f_2(adWidth, 0);
        adSize.e = 100;
        adSize.d = true;
        mAdView.setAdSize(adSize);
        // The request is made before the listener is attached on the next lines.
        mAdView.a(adRequest);

        mAdView.setAdListener(new c4.b_2() {

            @Override
            public void c(LoadAdError loadAdError) {
                // On the first load failure it retries once with AppConstants.googleSmallBanner;
                // isBannerAdLoaded then blocks further retries, so failures cannot loop.
                if (!isBannerAdLoaded) {
                    isBannerAdLoaded = true;
                    loadBannerAd(AppConstants.googleSmallBanner);
                }
            }

            @Override
            public void e() {
                // The e callback empties disconnectBannerText.
                disconnectBannerText.setText("");
            }
        });

    }

    /**
     * Loads a fixed-size banner (f_2.l) into the exit dialog; each call adds another view, which
     * is why showExitDialog clears googleBannerLayout first.
     */
    public final void loadGoogleBannerAd(String bannerAd1) {
        bannerAdView = new c4.h_2(this);
        bannerAdView.setAdUnitId(bannerAd1);
        googleBannerLayout.addView(bannerAdView);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        bannerAdView.setAdSize(f_2.l);
        bannerAdView.a(adRequest);

        bannerAdView.setAdListener(new c4.b_2() {
            @Override
            public void c(LoadAdError loadAdError) {
                // One retry with googleBannerBigExtra after the first failure; the flag stops a
                // second retry.
                if (!isNativeAdLoaded) {
                    isNativeAdLoaded = true;
                    loadGoogleBannerAd(AppConstants.googleBannerBigExtra);
                }
            }

            @Override
            public void e() {
            }
        });
    }

    public final void fetchServerList() {
        // The base URL comes from the "app.listUrl" system property when set, otherwise from the
        // built-in default; the call runs asynchronously through Retrofit.
        APIInterface apiInterface = APIClient.getClient(System.getProperty("app.listUrl", "https://servers.example:2105/vpnservers/v2/")).create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.getEncryptData();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    ResponseBody responseBody = response.body();

                    String response0 = null;

                    try
                    {
                        // If reading the body fails, response0 stays null and is still handed to
                        // decrypt.
                        response0 = responseBody.string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // If any cipher exception below is thrown, this stays " ", and new
                    // JSONObject(" ") then throws JSONException, so the existing server list is
                    // left untouched.
                    String decryptedServerList = " ";

                    try {
                        decryptedServerList = CipherUtils.decrypt(response0, encryptionKey);
                    }
                    catch (NoSuchAlgorithmException e)
                    {
                        e.printStackTrace();
                    }
                    catch (InvalidKeySpecException e)
                    {
                        e.printStackTrace();
                    }
                    catch (InvalidKeyException e)
                    {
                        e.printStackTrace();
                    }
                    catch (InvalidAlgorithmParameterException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IllegalBlockSizeException e)
                    {
                        e.printStackTrace();
                    }
                    catch (BadPaddingException e)
                    {
                        e.printStackTrace();
                    }
                    catch (NoSuchPaddingException e)
                    {
                        e.printStackTrace();
                    }

                    try {

                        // The decrypted text must be a JSON object whose "Data" array holds the
                        // servers.
                        JSONObject jsonObject2 = new JSONObject(decryptedServerList);

                        JSONArray jsonArray2 = jsonObject2.getJSONArray("Data");

                        ArrayList<ServerConfig> data = new ArrayList<>();

                        for (int index = 0; index < jsonArray2.length(); index++)
                        {
                            JSONObject object = jsonArray2.getJSONObject(index);

                            // Every entry must have all six keys; one missing key throws
                            // JSONException and stops the whole parse before the list is cleared,
                            // so a partly bad response changes nothing.
                            String id = object.getString("ID");
                            String name = object.getString("Name");
                            String ovpn = object.getString("Ovpn");
                            String image = object.getString("Image");
                            String username = object.getString("Username");
                            String password = object.getString("Password");

                            data.add(new ServerConfig(id, name, ovpn, image, username, password));
                        }

                        // Replaces the shared list in place, so other code holding
                        // AppConstants.serverList sees the new entries.
                        AppConstants.serverList.clear();
                        AppConstants.serverList.addAll(data);

                        // Repeats onCreate's fallback choice now that the list exists, but only
                        // when no server was saved.
                        if (selectedServer.country.equals("")) {

                            if (AppConstants.serverList != null && AppConstants.serverList.size() > 0) {
                                selectedServer = AppConstants.serverList.get(randomServerIndex % AppConstants.serverList.size());
                                countryText.setText(selectedServer.country);
                                ipText.setText(shared.getString("s_ip", "000.000.00.000"));
                                flagCard.setVisibility(View.VISIBLE);

                                com.bumptech.glide.a_2.d(MainActivity_ma.this)
                                        .l(selectedServer.flag)
                                        .x(flagImage);
                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();

                    }
                }

            }

            // A network failure is ignored; the list keeps whatever it held before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /**
     * Switches to another server and connects to it: it stops any live tunnel, fetches the
     * server's config again and queues toggleVpn to run once the download finishes.
     */
    public void selectServer(ServerConfig server) {
        selectedServer = server;
        if (isConnected)
        {
            // stopVpn clears isConnected when it succeeds, so the queued toggleVpn connects
            // instead of disconnecting; if it fails, isConnected stays true and toggleVpn will try
            // to stop again.
            stopVpn();
        }

        File file = new File(this.getCacheDir() + "/" + getString(R.string.app_name) + "/" + server.country + ".ovpn");

        connectLayout.setClickable(false);
        // The cached file is deleted only when its canonical path lies inside the config folder;
        // both branches download again, so the config is always refreshed.
        if(file.exists() && isInConfigDir(file))
        {
            file.delete();

            downloadConfig(server.ovpn,server.country+".ovpn");

        }
        else
        {
            downloadConfig(server.ovpn,server.country+".ovpn");

        }

        // Assigned after the download starts, which works for the same main-thread ordering reason
        // as in the connect handler.
        afterDownload = new Runnable()
        {
            public void run()
            {
                toggleVpn(MainActivity_ma.this);
            }
        };

    }

    /**
     * Static toggle used by the afterDownload runnables: when not connected it checks for an
     * active network and VPN permission; when connected it stops the tunnel.
     */
    public static void toggleVpn(MainActivity_ma activity) {
        String message;
        if (!activity.isConnected)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
            {
                // VpnService.prepare returns an intent when the user has not yet granted VPN
                // permission; its result comes back in onActivityResult with request code 1, and a
                // null return means permission is already granted.
                Intent vpnIntent = VpnService.prepare(activity);
                if (vpnIntent != null)
                {
                    activity.startActivityForResult(vpnIntent, 1);
                }
                else
                {
                    activity.connectWithCachedConfig();
                }
                // Shows the connecting state in both cases and returns early, so no toast follows
                // a connect attempt.
                activity.setConnectionStatus("connecting");
                return;
            }
            message = "you have no internet connection !!";
        } else {
            // If stopVpn throws, it returns false and the method exits with no message and the
            // state unchanged.
            if (!activity.stopVpn()) {
                return;
            }
            AppConstants.vpnConnected = false;
            message = "Disconnect Successfully";
        }
        activity.showMessage(message);
    }

    /**
     * Starts the tunnel from the cached .ovpn file of selectedServer, or falls back to
     * selectServer to download it first.
     */
    public final void connectWithCachedConfig() {

        try {
            String conf = "";
            // With no saved server it scans for the country "USA"; if several entries match, the
            // last one wins, and if none match the country stays empty and the path below ends in
            // "/.ovpn".
            if (selectedServer.country.equals("")) {
                for (int i = 0; i < AppConstants.serverList.size(); i++) {
                    ServerConfig server = AppConstants.serverList.get(i);
                    if ("USA".equals(server.country)) {
                        selectedServer = server;
                    }

                }
            }
            String configPath = this.getCacheDir() + "/" + getString(R.string.app_name) + "/" + selectedServer.country + ".ovpn";
            if (new File(configPath).exists()) {
                FileInputStream fIn = new FileInputStream(configPath);
                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader input = new BufferedReader(isr);
                String line;
                // Rebuilds the file as text, appending "\n" after each line because readLine
                // strips line endings.
                while ((line = input.readLine()) != null) {
                    conf += line + "\n";

                }
                String username = input.readLine();
                input.close();
                // Hands the config text, the country and the server's user name and password to
                // l9.a_2.a.
                l9.a_2.a(this, conf, selectedServer.country , selectedServer.ovpnUserName, selectedServer.ovpnUserPassword);
                logText.setText("Connecting...");
                com.bumptech.glide.a_2.b(MainActivity_ma.this)
                        .f.b(MainActivity_ma.this)
                        .l(selectedServer.flag)
                        .x(flagImage);
                flagCard.setVisibility(View.VISIBLE);
                countryText.setText(selectedServer.country);
                // Saves flag, country and the value of n9.a_2.g, the same keys setConnectionStatus
                // writes on "connected".
                editor.putString("s_flag", selectedServer.flag);
                editor.putString("s_country", selectedServer.country);
                editor.putString("s_ip", n9.a_2.g);
                editor.apply();
                return;
            }

            // No cached file: selectServer downloads it and queues toggleVpn, which leads back
            // here once the download has finished.
            selectServer(selectedServer);
        } catch (IOException | RemoteException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a refused permission leaves the button in its current state
        // and shows a toast.
        if (resultCode == Activity.RESULT_OK) {

            File configFile = new File(getCacheDir() + "/" + getString(R.string.app_name) + "/" + selectedServer.country + ".ovpn");
            // Downloads the config first when it is missing and connects from afterDownload;
            // otherwise it connects at once.
            if (!configFile.exists()) {
                downloadConfig(selectedServer.ovpn,selectedServer.country + ".ovpn");
                afterDownload = new Runnable() {
                    @Override
                    public void run() {
                        connectWithCachedConfig();
                    }
                };
            } else {
                connectWithCachedConfig();
            }
        } else {
            showMessage("Permission Deny !! ");
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    /**
     * Returns true only when both calls succeed; the caller uses false to skip the disconnect
     * message and keep isConnected as it is.
     */
    public boolean stopVpn() {
        try {
            g_2.i_3.b2();
            g_2.h.destroy();
            // The button resets to "connect" before isConnected is cleared; both happen only when
            // the calls above did not throw.
            setConnectionStatus("connect");
            isConnected = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Shows the exit dialog; the button listeners are set again on every call, and each call
     * replaces the one set before.
     */
    public void showExitDialog() {
        isExitDialogShowing = true;
        exitDialog.show();
        // Old banner views are removed before loading, so repeated openings do not stack banners.
        if (AppConstants.isNetworkAvailable(this)) {
            googleBannerLayout.removeAllViews();
            loadGoogleBannerAd(AppConstants.googleBannerBig); // Load banner ad
        }

        // Always keep native hidden
        nativeAdLayout.setVisibility(View.GONE);

        exitMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(100L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        exitDialog.dismiss();
                        isExitDialogShowing = false;
                        // finishAffinity closes this task's activities; since onBackPressed never
                        // calls super, this button is the shown way the screen is closed.
                        finishAffinity();
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(100L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        // Dismisses the dialog before the interstitial so the ad is not shown over
                        // it; the empty callback means nothing follows the ad.
                        exitDialog.dismiss();
                        isExitDialogShowing = false;
                        InterstitialAds.show(MainActivity_ma.this, AppConstants.googleInterstitial, Boolean.FALSE, new InterstitialAds.Callback() {
                            @Override
                            public void onFinished() {
                            }
                        });
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(view);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.AnimationComposer playingAnimation = YoYo.with(Techniques.FadeIn);
                playingAnimation.delay(0L);
                playingAnimation.duration(100L);
                YoYo.AnimatorCallback onEnd = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator activeAnimator) {
                        // Tries the market scheme first, then the web store page; the dialog is
                        // dismissed in either case.
                        try {
                            String appPackageName = getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        isExitDialogShowing = false;
                        exitDialog.dismiss();
                    }
                };
                playingAnimation.onEnd(onEnd);
                playingAnimation.playOn(view);
            }
        });
    }


    @Override
    public void onResume() {
        bannerLayout = findViewById(R.id.mbannee);

        // Registers statusReceiver for "connectionState" with the local broadcast manager
        g1.a_2 broadcastManager = g1.a_2.a(MainActivity_ma.this);
        BroadcastReceiver receiver = statusReceiver;
        IntentFilter filter = new IntentFilter("connectionState");
        synchronized (broadcastManager.b) {
            g1.a_2.c_2 record = new g1.a_2.c_2(filter, receiver);
            ArrayList<g1.a_2.c_2> filters = broadcastManager.b.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                broadcastManager.b.put(receiver, filters);
            }
            filters.add(record);
            // The filter has one action, "connectionState", so one record is added under that key
            // in c.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<g1.a_2.c_2> entries = broadcastManager.c.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    broadcastManager.c.put(action, entries);
                }
                entries.add(record);
            }
        }

       // Replays the last known state so changes that happened while paused show up; because
       // isExitDialogShowing is still true from onPause at this point, a replayed CONNECTED does
       // not show the interstitial again.
       onVpnStateChanged(OpenVPNService.L);

        // Only after the replay is the flag set from the dialog's real visibility.
        if (exitDialog.isShowing()) {
            isExitDialogShowing = true;
        }
        else
        {
            isExitDialogShowing = false;
        }
        // If no server is held, it reloads the saved one and, when that is empty, picks the last
        // "USA" entry from the list.
        if (selectedServer == null) {
            selectedServer = serverStore.getServerConfig();
            if (selectedServer.country.equals("")) {
                for (int i = 0; i < AppConstants.serverList.size(); i++) {
                    ServerConfig server = AppConstants.serverList.get(i);
                    if ("USA".equals(server.country)) {
                        selectedServer = server;
                    }
                }
            }
            else
            {
                selectedServer = serverStore.getServerConfig();
            }
        }

        super.onResume();
        // Clears the banner layout and loads a fresh banner each time the screen resumes.
        AppConstants.bannerAds.clear(bannerLayout);
        AppConstants.bannerAds.loadBanner(AppConstants.googleBannerBig, bannerLayout);
    }

    /**
     * Back never calls super, so it cannot close the screen directly: it either shows a loading
     * dialog and an interstitial, or goes straight to the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // Drops the splash screen's app-open ad so it cannot be shown after back is pressed.
        SplashOpenAdsnew.appOpenAd = null;
        if (AppConstants.backpressInterShow && AppConstants.isNetworkAvailable(this)) {
            ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.ads_loader), true);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();


            k4.a_2.a(this, AppConstants.googleInterstitialExit, adRequest, new ExitAdLoadCallback(this, progressDialog) {
                @Override
                public void b(Object interstitialAd) {
                    k4.a_2 ad = (k4.a_2) interstitialAd;

                    progressDialog.dismiss();
                    // The ad is shown only when the app is in the foreground, meaning not marked
                    // as in background and with the process lifecycle at least STARTED; otherwise
                    // the exit dialog appears.
                    if (!MyApplication.isInBackground && ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                            .compareTo(Lifecycle.State.STARTED) >= 0) {

                        ad.d(MainActivity_ma.this);
                    } else {
                        showExitDialog();
                    }
                    // The listener is attached after d has been called on the ad; DialogAdListener
                    // gets this callback object.
                    ad.b(
                            new DialogAdListener(this));
                }

                @Override
                public void a(LoadAdError loadAdError) {
                    YandexMetrica.reportEvent("ComInter_failed_ GL_inter act");
                    // On load failure a different interstitial unit is tried through
                    // GlInterstitialAds, and the exit dialog is shown as well.
                    GlInterstitialAds.show(MainActivity_ma.this, AppConstants.googleInterstitialExitExtra, Boolean.TRUE, GlInterstitialAds.callback);
                    showExitDialog();
                    progressDialog.dismiss();
                    YandexMetrica.reportEvent("ComInter_failed_ GL_inter act");
                }
            });
        } else {
            showExitDialog();
        }
    }

    /**
     * Shows the traffic figures: each value keeps the text before its first dash and drops its
     * first character, so "#5 MB-2 kB/s" becomes "5 MB".
     */
    public void updateTraffic(String time, String in, String out) {

        // An empty string splits to [""], and "".substring(1) throws; the receiver's catch absorbs
        // this, so no view changes and nothing is saved.
        String[] byteIn = in.split("-");
        in = byteIn[0].substring(1);

        String[] byteout = out.split("-");
        out = byteout[0].substring(1);

        downloadText.setText(in);
        uploadText.setText(out);
        durationText.setText(time);

        // Both figures non-empty counts as live traffic: labels turn black and the button reads
        // Disconnect; otherwise the grey "00.0 MB/s" placeholders are shown.
        if (!in.equals("") && !out.equals("")) {
            downloadText.setText(in);
            uploadText.setText(out);
            durationText.setTextColor(getResources().getColor(R.color.black));
            ipText.setTextColor(getResources().getColor(R.color.black));
            connectText.setText(getString(R.string.disconnect));
        } else {
            downloadText.setText("00.0 MB/s");
            uploadText.setText("00.0 MB/s");
            durationText.setTextColor(getResources().getColor(R.color.txt_grey_dark));
            ipText.setTextColor(getResources().getColor(R.color.txt_grey_dark));
        }

        // The cleaned values are saved on every call, including the empty ones.
        editor.putString("s_upload", out);
        editor.putString("s_download", in);
        editor.putString("s_time", time);
        editor.apply();
    }

    /**
     * Maps a status word to the button's look; a word that matches no branch changes nothing.
     */
    public void setConnectionStatus(String state) {
        if (state.equals("connect")) {
            connectBackground.setImageResource(R.drawable.v_ic_start_butt_bg);
            connectIcon.setImageResource(R.drawable.v_ic_start);
            connectText.setText(getString(R.string.connect));
            // The flag is checked before calling end or start, so the ripple animator is started
            // or ended only once per change of state.
            if (rippleView.j) {
                rippleView.k.end();
                rippleView.j = false;
            }
        } else if (state.equals("connecting")) {
            if (!rippleView.j) {
                // Each ripple view is made visible before the animator starts.
                Iterator<RippleBackground.a_2> it = rippleView.n.iterator();
                while (it.hasNext()) {
                    RippleBackground.a_2 ripple = it.next();
                    ripple.setVisibility(View.VISIBLE);
                }
                rippleView.k.start();
                rippleView.j = true;
            }
            connectText.setText(getString(R.string.connecting));
        } else if (state.equals("connected")) {
            connectBackground.setImageResource(R.drawable.v_ic_stop_butt_bg);
            connectIcon.setImageResource(R.drawable.v_ic_stop);
            if (rippleView.j) {
                rippleView.k.end();
                rippleView.j = false;
            }
            connectText.setText(getString(R.string.disconnect));

            // On "connected" it saves the server's flag, country and the n9.a_2.g value, and shows
            // that value as the IP.
            editor.putString("s_flag", selectedServer.flag);
            editor.apply();
            countryText.setText(selectedServer.country);
            ipText.setText(n9.a_2.g);

            editor.putString("s_country", selectedServer.country);
            editor.putString("s_ip", n9.a_2.g);
            editor.apply();

        } else if (state.equals("tryDifferentServer")) {
            connectBackground.setImageResource(R.drawable.v_ic_start_butt_bg);
            connectIcon.setImageResource(R.drawable.v_ic_start);
            connectText.setText("Try Different\nServer");
        } else if (state.equals("loading")) {
            connectText.setText("Loading Server..");
        } else if (state.equals("invalidDevice")) {
            connectText.setText("Invalid Device");
        } else if (state.equals("authenticationCheck")) {
            connectText.setText("Authentication \n Checking...");
        }
    }

    @Override
    public void onStop() {

        // Saves the chosen server under the server_* keys; commit writes synchronously, so the
        // values are stored before the stop finishes.
        if (selectedServer != null)
        {
            ServerConfigStore configStore = serverStore;

            configStore.editor.putString("server_country", selectedServer.country);
            configStore.editor.putString("server_flag", selectedServer.flag);
            configStore.editor.putString("server_ovpn", selectedServer.ovpn);
            configStore.editor.putString("server_ovpn_user", selectedServer.ovpnUserName);
            configStore.editor.putString("server_ovpn_password", selectedServer.ovpnUserPassword);

            configStore.editor.commit();
        }

        super.onStop();
    }

    @Override
    public void onPause() {
        // Unregisters statusReceiver from the local broadcast manager
        g1.a_2 broadcastManager = g1.a_2.a(MainActivity_ma.this);
        BroadcastReceiver receiver = statusReceiver;
        // Reverses the registration done in onResume under the same lock: the receiver's entry is
        // taken out of b, each record is marked through its d field, and matching records are
        // removed from each action list in c.
        synchronized (broadcastManager.b) {
            ArrayList<g1.a_2.c_2> filters = broadcastManager.b.remove(receiver);
            if (filters != null) {
                for (int i = filters.size() - 1; i >= 0; i--) {
                    g1.a_2.c_2 filterRecord = filters.get(i);
                    filterRecord.d = true;
                    for (int j = 0; j < filterRecord.a.countActions(); j++) {
                        String action = filterRecord.a.getAction(j);
                        ArrayList<g1.a_2.c_2> receivers = broadcastManager.c.get(action);
                        if (receivers != null) {
                            // Walks backwards so that removing index k does not shift entries that
                            // are still to be checked.
                            for (int k = receivers.size() - 1; k >= 0; k--) {
                                g1.a_2.c_2 receiverRecord = receivers.get(k);
                                if (receiverRecord.b == receiver) {
                                    receiverRecord.d = true;
                                    receivers.remove(k);
                                }
                            }
                            // Action lists that become empty are dropped from c altogether.
                            if (receivers.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
        // Set after super.onPause so that the state replay in onResume does not trigger the
        // post-connect interstitial.
        isExitDialogShowing = true;
    }
    /**
     * Updates the screen from a tunnel state word; null and unknown words are ignored, and only
     * CONNECTED and DISCONNECTED reach the log clear at the end.
     */
    public void onVpnStateChanged(String state) {

        if (state != null)
        {
            switch (state)
            {
                case "CONNECTED" -> {

                    isConnected = true;
                    setConnectionStatus("connected");

                    // Makes the button clickable again after the connect tap disabled it.
                    connectLayout.setClickable(true);

                    AppConstants.vpnConnected = true;
                    // When the exit dialog flag is clear, shows an interstitial and then opens the
                    // connection info screen.
                    if (!isExitDialogShowing) {

                        YandexMetrica.reportEvent("Vpn_Connected");

                        InterstitialAds.show(this, AppConstants.googleInterstitial, Boolean.FALSE, new InterstitialAds.Callback() {
                            @Override
                            public void onFinished() {
                                Intent in = new Intent(MainActivity_ma.this, Connection_Info_Activity_ca.class);
                                startActivity(in);
                            }
                        });
                    }
                }
                // The states in progress set log text and return, so the clear at the bottom does
                // not erase their message.
                case "RECONNECTING" -> {
                    setConnectionStatus("connecting");
                    logText.setText("Reconnecting...");
                    return;
                }
                case "AUTH" -> {
                    logText.setText("server authenticating!!");
                    return;
                }

                case "NONETWORK" -> {
                    logText.setText("No network connection");
                    return;
                }
                case "WAIT" -> {
                    logText.setText("waiting for server connection!!");
                    return;
                }

                case "DISCONNECTED" -> {
                    setConnectionStatus("connect");
                    isConnected = false;
                    AppConstants.vpnConnected = false;
                    // Clearing the stored state means a later replay in onResume goes to the
                    // default branch and does nothing.
                    OpenVPNService.L = "";
                }
                default -> {
                    return;
                }
            }
            logText.setText("");
        }
    }

    public void showMessage(String msg) {
        Toast.makeText(MainActivity_ma.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes sure the config folder in the cache exists, then starts DownloadConfigTask with the
     * URL and file name, in that order.
     */
    public void downloadConfig(String ovpnUrl, String ovpnName) {
        try {
            File file = new File(this.getCacheDir(), "/" + getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }

            String[] stringUrl = new String[]{ovpnUrl,ovpnName};

            new DownloadConfigTask().execute(stringUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Returns true only when the file's canonical path begins with the canonical config folder
     * plus a separator, so the folder itself and a sibling such as one whose name merely starts
     * with the app name both fail; a country name like "../x" resolves outside the folder and
     * gives false.
     */
    private boolean isInConfigDir(File file) {
        try {
            File base = new File(getCacheDir(), getString(R.string.app_name)).getCanonicalFile();
            return file.getCanonicalPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // If a canonical path cannot be resolved, the file counts as outside the folder.
            return false;
        }
    }



    // The exit ad's load callback: DialogAdListener reaches the activity and the progress dialog through it.
    public abstract static class ExitAdLoadCallback extends k4.b_2 {
        public final MainActivity_ma activity;
        public final ProgressDialog dialog;

        public ExitAdLoadCallback(MainActivity_ma activity, ProgressDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    /**
     * Runs one config download: the input array holds the URL at index 0 and the file name at
     * index 1, and the result is the saved file's absolute path, or null on any failure.
     */
    public class DownloadConfigTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String[] data) {

            int count;
            String fileName = null;

            try {
                File fileUrl = new File(getCacheDir(), "/" + getString(R.string.app_name)+"/"+data[1]);
                // The path is checked before any network access; a name that resolves outside the
                // config folder returns null, which onPostExecute reports as a failed download.
                if (!isInConfigDir(fileUrl)) {
                    return null;
                }

                URL url = new URL(data[0]);

                // Open Connection
                URLConnection conection = url.openConnection();
                conection.connect();
                // The length comes from a first connection, while the data is read through a
                // second stream opened by openStream.
                int lenghtOfFile = conection.getContentLength();
                // Input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                fileName = fileUrl.getAbsolutePath();
                OutputStream output = new FileOutputStream(fileUrl.getAbsolutePath());
                byte data1[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data1)) != -1) {
                    total += count;
                    // Publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file

                    output.write(data1, 0, count);

                }
                output.flush();
                output.close();
                input.close();


            } catch (Exception e) {
                // fileName is set just before the output file opens, so any failure after that
                // deletes the partial file and returns null.
                if (fileName != null) {
                    new File(fileName).delete();
                }
                fileName = null;
            }

            return fileName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        @Override
        public void onPostExecute(String url) {
            // The runnable is taken and cleared before it runs, so it runs at most once and a
            // later download that queues nothing cannot run it again.
            Runnable next = afterDownload;
            afterDownload = null;
            if (url != null) {
                if (next != null) {
                    next.run();
                }
            } else {
                // On failure the button goes back to "connect" and becomes clickable again,
                // undoing the disabling done by the connect tap and selectServer.
                setConnectionStatus("connect");
                connectLayout.setClickable(true);
                showMessage("Server config download failed !!");
            }
        }
    }
}
