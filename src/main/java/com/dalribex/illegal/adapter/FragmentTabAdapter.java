package com.dalribex.illegal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Bottom tabs: the i-th button of the radio group shows the i-th fragment in the container. A
 * fragment is added on its first showing and then only shown and hidden, so each tab keeps its
 * state.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments;
	private RadioGroup rgs;
	private FragmentActivity fragmentActivity;
	private int fragmentContentId;
	private int currentTab = -1;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
			int fragmentContentId, RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;

		// The first tab is shown at start, and its button checked before the listener is set.
		if (rgs.getChildCount() > 0) {
			rgs.check(rgs.getChildAt(0).getId());
		}
		showTab(0);
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int index = -1;
		for (int i = 0; i < rgs.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				index = i;
				break;
			}
		}
		// An id that is no button of the group, or a button without a fragment, changes nothing.
		if (index < 0 || index >= fragments.size()) {
			return;
		}
		if (index != currentTab) {
			showTab(index);
		}
		if (onRgsExtraCheckedChangedListener != null) {
			onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
		}
	}

	/**
	 * Shows the fragment at idx and hides the others. A fragment that was shown before only
	 * becomes visible again, so its onResume is called to let it refresh (the personal tab reads
	 * the login state there).
	 */
	private void showTab(int idx) {
		if (idx < 0 || idx >= fragments.size()) {
			return;
		}
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = fragments.get(idx);
		boolean added = fragment.isAdded();
		if (!added) {
			ft.add(fragmentContentId, fragment);
		}
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			if (i == idx) {
				ft.show(f);
			} else if (f.isAdded()) {
				ft.hide(f);
			}
		}
		ft.commitAllowingStateLoss();
		currentTab = idx;
		if (added && fragment.isResumed()) {
			fragment.onResume();
		}
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	/**
	 * Told after each switch: the radio group, the checked button's id and the tab index.
	 */
	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
}
