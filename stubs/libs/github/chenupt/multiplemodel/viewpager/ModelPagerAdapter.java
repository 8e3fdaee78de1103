/*
 * Stand-in for github.chenupt.multiplemodel.viewpager.ModelPagerAdapter of chenupt
 * MultipleModel, which no registry serves (stubs/README). Only the member the app calls: the
 * constructor (FragmentManager, PagerModelManager).
 */
package github.chenupt.multiplemodel.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Shows the pages of a PagerModelManager in a ViewPager: page i is the manager's fragment i,
 * added through the FragmentManager when the pager needs it, titled with the manager's title i.
 */
public class ModelPagerAdapter extends FragmentStatePagerAdapter {
    private final PagerModelManager pagerModelManager;

    @SuppressWarnings("deprecation")
    public ModelPagerAdapter(FragmentManager fm, PagerModelManager pagerModelManager) {
        super(fm);
        this.pagerModelManager = pagerModelManager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pagerModelManager.getItem(position);
    }

    @Override
    public int getCount() {
        return pagerModelManager.getFragmentCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerModelManager.getTitle(position);
    }
}
