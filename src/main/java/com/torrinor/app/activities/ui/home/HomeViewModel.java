package com.torrinor.app.activities.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's ViewModel; the tiles of HomeFragment need no state from it.
 */
public class HomeViewModel extends ViewModel {
}
