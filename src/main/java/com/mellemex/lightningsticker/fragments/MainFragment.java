/*
 * Builds the home screen: a set of tool tiles, a four-column grid of apps fed live from the "apps"
 * node of the Firebase Realtime Database, a Facebook banner, and two interstitials preloaded for
 * the "My work" tile. onCreateView sets context, starts both interstitial loads, then FindControls
 * binds the views and calls initGlobal, which attaches the grid adapter and the database listener.
 * Most tool tiles set the static MainActivity.Cat and MainActivity.counter fields and then call
 * MainActivity.pickFromGallery; two others swap PreviewFragment or PrivacyPolicyFragment into
 * MainContainer. Each database update refills allData and publishes it as Common.allAppsArrayList,
 * which the more-apps tile checks. onDestroyView unregisters the listener and destroys the
 * Facebook ads.
 */
package com.mellemex.lightningsticker.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mellemex.lightningsticker.R;
import com.mellemex.lightningsticker.Utils.CommonUtilities;
import com.mellemex.lightningsticker.activities.GalleryView;
import com.mellemex.lightningsticker.activities.MainActivity;
import com.mellemex.lightningsticker.adapter.AdAdapter;
import com.mellemex.lightningsticker.bean.POJO;
import com.mellemex.lightningsticker.exit.SettingActivity;
import com.mellemex.lightningsticker.exit.services.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MainFragment extends Fragment implements View.OnClickListener {

    RelativeLayout RL_Main;
    FrameLayout MainContainer;

    ImageView ll_PhotoFilter, ll_BokechEffect, ll_PhotoFrame, ll_MoreApp, ll_PhotoEditor, ll_InstaSquare, ll_Mywork, ll_Privacy;
    private Animation animSlideUp, animFadeOut, animFadein;
    private ImageView ivIcon;
    private RecyclerView recycler_view;
    private AdAdapter adp;
    private InterstitialAd fbFullAd;
    private com.google.android.gms.ads.InterstitialAd googleFullad;
    private AdView adView;
    /**
     * Kept so onDestroyView can remove this exact listener instance from the "apps" reference.
     */
    private ValueEventListener appsListener;

    /**
     * Reassigned to the snapshot's own list on every update and only read inside onDataChange.
     */
    private ArrayList<POJO> dataList = new ArrayList<>();

    /**
     * Rows for the app grid, one string map per non-null child of "apps". The same list object
     * goes to the adapter and to Common.allAppsArrayList, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<HashMap<String, String>> allData = new ArrayList<HashMap<String, String>>();
    /**
     * Set to the host activity at the start of onCreateView; both interstitial loaders read it, so
     * they must run after that assignment.
     */
    private Context context;

    public MainFragment() {
    }

    /**
     * Starts the AdMob interstitial load early so it may be ready when "My work" is tapped; the
     * unit id comes from a string resource.
     */
    private void loadGoogleFull() {
        googleFullad = new com.google.android.gms.ads.InterstitialAd(context);
        googleFullad.setAdUnitId(getString(R.string.admob_full_id));
        googleFullad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds views, loads the three animations, builds the app grid through initGlobal and routes
     * all eight tiles to onClick. initGlobal must come after recycler_view is looked up, since it
     * sets the layout manager and adapter on it.
     */
    private void FindControls(View view) {
        RL_Main = view.findViewById(R.id.RL_Main);
        MainContainer = view.findViewById(R.id.MainContainer);

        ll_BokechEffect = view.findViewById(R.id.ll_BokechEffect);
        ll_Mywork = view.findViewById(R.id.ll_Mywork);
        ll_PhotoEditor = view.findViewById(R.id.ll_PhotoEditor);
        ll_InstaSquare = view.findViewById(R.id.ll_InstaSquare);
        ll_PhotoFilter = view.findViewById(R.id.ll_PhotoFilter);
        ll_PhotoFrame = view.findViewById(R.id.ll_PhotoFrame);

        ll_MoreApp = view.findViewById(R.id.ll_MoreApp);
        ll_Privacy = view.findViewById(R.id.ll_Privacy);
        recycler_view = view.findViewById(R.id.recycler_view);

        animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_app_icon_anim);
        animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        initGlobal();

        ll_PhotoEditor.setOnClickListener(this);
        ll_InstaSquare.setOnClickListener(this);
        ll_Mywork.setOnClickListener(this);
        ll_PhotoFilter.setOnClickListener(this);
        ll_PhotoFrame.setOnClickListener(this);
        ll_MoreApp.setOnClickListener(this);
        ll_BokechEffect.setOnClickListener(this);
        ll_Privacy.setOnClickListener(this);
    }

    private void initGlobal() {
        // Four apps per row.
        RecyclerView.LayoutManager gridLayout = new GridLayoutManager(getActivity(), 4);

        adp = new AdAdapter(getActivity(), allData);
        recycler_view.setLayoutManager(gridLayout);
        recycler_view.setAdapter(adp);

        // The listener stays registered until the view is destroyed, so every change under "apps"
        // rebuilds allData and refreshes the adapter.
        appsListener = FirebaseDatabase.getInstance().getReference().child("apps").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                dataList.clear();
                allData.clear();
                // Children keyed 0, 1, 2… come back as a list, other keys as a map (taken here in
                // key order), and a missing "apps" node as null. Each element is a map rather than
                // a POJO, which is why the loop below casts through Object.
                Object apps = dataSnapshot.getValue();
                if (apps instanceof Map) {
                    // A TreeMap orders keys as strings, so keys "x1", "x10", "x2" give rows in the
                    // order x1, x10, x2.
                    apps = new ArrayList<>(new TreeMap<>((Map<String, Object>) apps).values());
                }
                // A missing node becomes an empty list, so the loop runs zero times and the grid
                // shows no rows instead of failing on null.
                dataList = apps == null ? new ArrayList<POJO>() : (ArrayList<POJO>) apps;

                // The snapshot entries are maps, not POJO instances
                for (int i = 0; i < dataList.size(); i++) {
                    HashMap<String, String> app = (HashMap<String, String>) (Object) dataList.get(i);
                    // A deleted child leaves a gap (null) in the list; it is skipped.
                    if (app != null) {
                        allData.add(app);
                    }
                }
                // Publishes the rows for other screens; the more-apps tile in onClick tests this
                // list for emptiness.
                Common.allAppsArrayList = allData;
                // Needed because allData was changed in place; without it the grid keeps drawing
                // the old rows.
                adp.notifyDataSetChanged();
            }

            // On a failed read, allData and the grid are left as they were, so the last loaded
            // rows stay visible.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("TAG", "Failed to read value.", error.toException());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_main_frgmt, container, false);
        // Any exception during setup is only printed and the inflated view is still returned, so
        // some parts may be left unbound.
        try {
            context = getActivity();
            loadFbFullAd();
            loadGoogleFull();
            FindControls(v);
            final RelativeLayout RL_BannerAd = v.findViewById(R.id.adViewContainer);
            // Uses the banner placement id shared through CommonUtilities; the view is not in the
            // layout until it loads.
            adView = new AdView(getActivity(), CommonUtilities.FB_BANNER2, AdSize.BANNER_HEIGHT_50);

            adView.loadAd();

            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clearing the container first detaches adView if an earlier load already
                    // added it, since adding a view that still has a parent throws
                    // IllegalStateException.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // onCreateView makes the listener and the ads again. Each is still null if setup threw
        // before it was created.
        if (appsListener != null) {
            // Removal has to use the same "apps" reference and listener instance used when adding,
            // or updates keep arriving after the view is gone.
            FirebaseDatabase.getInstance().getReference().child("apps").removeEventListener(appsListener);
        }
        if (adView != null) {
            adView.destroy();
        }
        if (fbFullAd != null) {
            fbFullAd.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Facebook interstitial that "My work" falls back to when the AdMob one fails to load; it
     * needs context to be set first.
     */
    private void loadFbFullAd() {
        fbFullAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        fbFullAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        // Used by the two tiles that replace the contents of MainContainer.
        FragmentManager fragmentManager = this.getFragmentManager();
        switch (v.getId()) {

            case R.id.ll_PhotoEditor:
                // Each gallery tile writes its own Cat value before picking (1, 2, 4 and 5 here;
                // PreviewFragment uses 3), with counter 1 except InstaSquare, which uses 4.
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.ll_InstaSquare:
                MainActivity.Cat = 2;
                MainActivity.counter = 4;
                MainActivity.pickFromGallery();
                break;
            case R.id.ll_Mywork:
                // A ready AdMob ad is shown and the gallery opens when it closes; if not ready,
                // this activity finishes and GalleryView opens at once.
                if (googleFullad.isLoaded()) {
                    googleFullad.show();
                } else {
                    // getActivity() still returns the finishing activity here, so the intent can
                    // be built after finish().
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), GalleryView.class));
                }
                // Set again on each tap, replacing the earlier listener; the close and failure
                // paths both end by opening GalleryView.
                googleFullad.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the interstitial ad is closed.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), GalleryView.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Called when an ad request failed.
                        if (fbFullAd.isAdLoaded()) {
                            fbFullAd.show();
                        } else {
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), GalleryView.class));
                        }
                        // Dismissal and error both lead to the same finish-and-open-gallery step
                        // as the AdMob path.
                        fbFullAd.setAdListener(new InterstitialAdListener() {


                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                getActivity().finish();
                                startActivity(new Intent(getActivity(), GalleryView.class));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                getActivity().finish();
                                startActivity(new Intent(getActivity(), GalleryView.class));
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    }

                });
                break;
            case R.id.ll_PhotoFilter:
                MainActivity.Cat = 4;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.ll_PhotoFrame:
                // Added to the back stack so Back returns to this screen.
                PreviewFragment fragment = new PreviewFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, fragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.ll_MoreApp:
                // When all four shared app lists in Common are empty, CommonUtilities.moreApps
                // handles the tap; otherwise SettingActivity opens with the "Exit Dialog" extra
                // set to "OnClick" and this activity finishes.
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0
                        && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    CommonUtilities.moreApps(getActivity());
                } else {

                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    intent.putExtra("Exit Dialog", "OnClick");
                    startActivity(intent);
                    // overridePendingTransition only takes effect when called right after
                    // startActivity or finish, which is why it sits between them.
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    getActivity().finish();
                }
                break;
            case R.id.ll_Privacy:
                // Back-stacked like the frame preview, so Back leaves the policy page.
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, new PrivacyPolicyFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.ll_BokechEffect:
                MainActivity.Cat = 5;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();

                break;

        }
    }
}
