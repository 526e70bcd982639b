/*
 * Empty support-library Fragment subclass that the app's fragments extend.
 */
package com.jaltelio.fragments;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
