package com.torrevex.base;

import android.app.Fragment;

/**
 * base fragment
 */
public class BaseFragment extends Fragment {
}
