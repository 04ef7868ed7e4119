/*
 * Builds the home screen as a set of tappable layouts, each opening one feature activity. On first
 * view it asks for a language when SharedPreferenceManager has none stored. Users without a stored
 * first name are sent straight to the registration activity, and a button that reopens it is
 * revealed. Views are looked up in onCreateView and get their click listeners in onStart, so
 * onStart relies on onCreateView having run first. Picking a language other than "en" applies it
 * to the resources and restarts the host activity.
 */
package com.torrinor.app.activities.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torrinor.app.R;
import com.torrinor.app.activities.FilterShopActiviy;
import com.torrinor.app.activities.GharamaActivity;
import com.torrinor.app.activities.KamilishaUsajiliActivity;
import com.torrinor.app.activities.KaziGroupActivity;
import com.torrinor.app.activities.ui.BuildUpInterfaceActivity;
import com.torrinor.app.activities.ui.IdadiInterfaceActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.KaziZilizopo;

import java.util.Locale;

public class HomeFragment extends Fragment {
	private HomeViewModel homeViewModel;
	private LinearLayout tumakazi_btn, usajili_btn, shop, gharama, idadi, boq;
	private Button kazi_list;
	private Button maombi_list, maombi_btn;
    private KaziZilizopo _aina_ya_kazi;
    private static final int MY_REQUEST_CODE = 100;
	private static final Integer DAYS_FOR_FLEXIBLE_UPDATE = 2;
	String currentLang;
	/**
	 * Language the resources are assumed to use already; changeLanguage does nothing when the
	 * stored code equals it.
	 */
	String currentLanguage = "en";
	Locale myLocale;

	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_home, container, false);
		// A null locale means no language has been chosen yet, and only then is the choice dialog
		// shown.
		currentLang = SharedPreferenceManager.getmInstance(getActivity()).getLocale();
		if (currentLang == null){
			chooseLanguage();
		}
		tumakazi_btn = root.findViewById(R.id.btn_kaz);
		usajili_btn = root.findViewById(R.id.btn_usajili);
		shop = root.findViewById(R.id.shop);
		gharama = root.findViewById(R.id.gharama);
		idadi = root.findViewById(R.id.idadi);
		boq = root.findViewById(R.id.boq);
		// The registration button starts hidden and is shown only for users without a stored first
		// name; those users are also sent to registration at once.
		usajili_btn.setVisibility(View.GONE);

		String firstname = SharedPreferenceManager.getmInstance(getActivity()).getFirstName();

		if (firstname == null){
			usajili_btn.setVisibility(View.VISIBLE);
			kamilishaUsajili();
		}

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		currentLang = SharedPreferenceManager.getmInstance(getActivity()).getLocale();

		// Listeners are attached on every onStart; each setOnClickListener call replaces the
		// previous listener, so repeated starts don't stack handlers.
		tumakazi_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The name is read again at tap time because registration may have finished since
				// the view was created.
				String first_name = SharedPreferenceManager.getmInstance(getActivity()).getFirstName();
				if (first_name == null){
					kamilishaUsajili();
				} else {
					startActivity(new Intent(getActivity(), KaziGroupActivity.class));
				}
			}
		});

		usajili_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				kamilishaUsajili();
			}
		});

		shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), FilterShopActiviy.class));
			}
		});

		gharama.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), GharamaActivity.class));
			}
		});

		idadi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), IdadiInterfaceActivity.class));
			}
		});

        boq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuildUpInterfaceActivity.class));
            }
        });
	}
	/**
	 * Opens the registration activity; called automatically from onCreateView and from two of the
	 * buttons.
	 */
	public void kamilishaUsajili(){
		Intent intent = new Intent(getActivity(), KamilishaUsajiliActivity.class);
		startActivity(intent);
	}

	/**
	 * Shows a cancelable two-choice dialog. The positive button stores "sw" and the negative one
	 * stores "en", and either choice then goes through changeLanguage. Cancelling stores nothing,
	 * so the dialog appears again on the next onCreateView.
	 */
	private void chooseLanguage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.text_image_option));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.text_from_camera, (dialog, which) -> {
			SharedPreferenceManager.getmInstance(getActivity()).setLocale("sw");
			changeLanguage();
			dialog.dismiss();
		});
		builder.setNegativeButton(R.string.text_from_gallery, (dialog, which) -> {
			SharedPreferenceManager.getmInstance(getActivity()).setLocale("en");
			changeLanguage();
			dialog.dismiss();
		});
        builder.show();
	}

    /**
     * Applies the stored locale to the app resources and restarts the host activity with its own
     * intent, so every view inflates with the new strings. With "en" nothing changes and no
     * restart happens. The zero-length transitions make the finish and relaunch look like an
     * in-place refresh.
     */
    public void changeLanguage(){
        currentLang = SharedPreferenceManager.getmInstance(getActivity()).getLocale();
        if (!currentLang.equals(currentLanguage)){
            myLocale = new Locale(currentLang);
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = myLocale;
            resources.updateConfiguration(configuration, displayMetrics);
            getActivity().overridePendingTransition( 0, 0);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            getActivity().startActivity(getActivity().getIntent());
            getActivity().overridePendingTransition(0,0);
        }

    }
}
