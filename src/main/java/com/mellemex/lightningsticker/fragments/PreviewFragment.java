/*
 * Shows a vertical list of preview images read from the "prev" assets folder, each labelled with
 * the effectName entry at the same index. Tapping a preview image or its edit text saves the row
 * index and the file at that index in the "effect" assets folder to AppPrefs, sets
 * MainActivity.Cat to 3 and counter to 1, and opens the gallery picker. A Facebook banner is added
 * below once it loads and is destroyed in onDestroy. Rows, labels and effect files are matched
 * only by position in their lists.
 */
package com.mellemex.lightningsticker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mellemex.lightningsticker.R;
import com.mellemex.lightningsticker.Utils.AppPrefs;
import com.mellemex.lightningsticker.Utils.CommonUtilities;
import com.mellemex.lightningsticker.activities.MainActivity;
import com.mellemex.lightningsticker.bean.DataModel;

import java.io.IOException;
import java.util.ArrayList;

public class PreviewFragment extends Fragment {
    RecyclerView PreviewRecyclerView;
    /**
     * Labels matched to preview assets by position: the i-th name listed under "prev" gets
     * effectName[i].
     */
    String[] effectName = {"Adonias", "Bacchus", "Blackflower", "Boxingstar", "Browndown", "Dacey", "Ealasaid", "Earleen", "Flyingman", "fotospot", "Gotulost", "haddley", "Heriwarm", "jumpket", "kulamt", "librotus", "potruzone", "purpcore", "viscotta", "albormentio"};
    private AdView adView;

    private void FindControls(View v) {
        PreviewRecyclerView = v.findViewById(R.id.PreviewRecyclerView);
        AppData();
    }

    /**
     * Lists the "prev" assets, builds one DataModel per file with its full asset path and label,
     * and attaches the adapter. On IOException no adapter is set and the list stays empty.
     */
    private void AppData() {
        LinearLayoutManager VerticalRecyclerManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        PreviewRecyclerView.setLayoutManager(VerticalRecyclerManager);

        try {
            ArrayList<DataModel> arrayList = new ArrayList<>();
            String assetsList[] = getActivity().getResources().getAssets().list("prev");

            if (assetsList != null) {

                for (int i = 0; i < assetsList.length; i++) {

                    // For example, a listed file "3.webp" at index 2 becomes
                    // DataModel("prev/3.webp", effectName[2]).
                    arrayList.add(new DataModel("prev/" + assetsList[i], effectName[i]));
                }

                PreviewAdapter previewAdapter = new PreviewAdapter(arrayList, getActivity());
                PreviewRecyclerView.setAdapter(previewAdapter);

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PreviewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_preview, container, false);
        // Setup errors are printed and the view is still returned, so the list or banner may be
        // missing.
        try {
            FindControls(v);

            final RelativeLayout RL_BannerAd = v.findViewById(R.id.adViewContainer);
            adView = new AdView(getActivity(), CommonUtilities.FB_BANNER2, AdSize.BANNER_HEIGHT_50);

            adView.loadAd();

            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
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
    public void onDestroy() {
        // adView is null if setup threw before the banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Holds the preview rows plus an effect-file list built in the constructor; a tap on row i
     * uses effect file i.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {


        public ArrayList<DataModel> dataSet;
        ArrayList<DataModel> effectList;
        AppPrefs appPrefs;
        private Context mContext;

        public PreviewAdapter(ArrayList<DataModel> data, Context context) {
            this.dataSet = data;
            this.mContext = context;

            appPrefs = new AppPrefs(mContext);
            effectList = new ArrayList<DataModel>();

            try {
                // Calls the enclosing fragment's getResources, so the adapter must be built while
                // the fragment is attached.
                String assetsList[] = getResources().getAssets().list("effect");

                if (assetsList != null) {

                    for (int i = 0; i < assetsList.length; i++) {
                        // Stored with the "effect/" prefix so the saved name is a full asset path.
                        effectList.add(new DataModel("effect/" + assetsList[i]));
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        @Override
        public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_adapter, parent, false);
            return new PreviewAdapter.MyViewHolder(newView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

            holder.ThemePreviewImage.setTag(listPosition + "");

            // Decodes the preview on every bind; the path comes from the row's DataModel.
            holder.ThemePreviewImage.setImageBitmap(CommonUtilities.getBitmapFromAsset(dataSet.get(listPosition).getDirName(), mContext));
            holder.txtImageName.setText(dataSet.get(listPosition).getFileName());

            holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Parses the number from the file name, e.g. "prev/7.webp" gives 7. A
                        // non-numeric name throws NumberFormatException before anything is saved,
                        // and the catch below turns the tap into a no-op.
                        int nPosition = Integer.parseInt(dataSet.get(listPosition).getDirName().replaceAll(".webp", "").replaceAll("prev/", ""));
                        // Saves the row index as text and the effect file at the same index; an
                        // effect list shorter than the preview list throws
                        // IndexOutOfBoundsException, also caught below.
                        appPrefs.setPipId(listPosition + "");
                        appPrefs.setPipName(effectList.get(listPosition).getDirName());

                        MainActivity.Cat = 3;
                        MainActivity.counter = 1;
                        MainActivity.pickFromGallery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The edit text repeats the image tap exactly, so both lead to the same pick.
            holder.txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        int nPosition = Integer.parseInt(dataSet.get(listPosition).getDirName().replaceAll(".webp", "").replaceAll("prev/", ""));
                        appPrefs.setPipId(listPosition + "");
                        appPrefs.setPipName(effectList.get(listPosition).getDirName());
                        MainActivity.Cat = 3;
                        MainActivity.counter = 1;
                        MainActivity.pickFromGallery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Bound to the preview image, its label and the edit text in the preview_adapter
             * layout.
             */
            ImageView ThemePreviewImage;
            TextView txtImageName, txtEdit;

            public MyViewHolder(View itemView) {
                super(itemView);

                this.ThemePreviewImage = itemView.findViewById(R.id.ThemePreviewImage);
                this.txtImageName = itemView.findViewById(R.id.txtImageName);
                this.txtEdit = itemView.findViewById(R.id.txtEdit);
            }
        }
    }
}
