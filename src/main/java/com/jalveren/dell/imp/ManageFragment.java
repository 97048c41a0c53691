/*
 * Inflates fragment_manage for the drawer's container, passing false for attachToRoot because the
 * FragmentManager adds the returned view to the container itself.
 */
package com.jalveren.dell.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//this fragment is shown by the manage entry of the drawer
public class ManageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage, container, false);
    }
}
