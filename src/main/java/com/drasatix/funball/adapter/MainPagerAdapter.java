/*
 * Supplies the three shop pages to a ViewPager in a fixed order: coins, skins, then packages. The
 * fragments are created once in the constructor and returned by position. finishUpdate prints any
 * exception from committing the page changes instead of letting it propagate.
 */
package com.drasatix.funball.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasatix.funball.shop.CoinShopFragment;
import com.drasatix.funball.shop.PackageShopFragment;
import com.drasatix.funball.shop.SkinShopFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new CoinShopFragment());
        fragments.add(new SkinShopFragment());
        fragments.add(new PackageShopFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned on every call for a position. Positions outside 0
        // to 2 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is fixed at 3 and must stay equal to the number of fragments added in the
        // constructor.
        return 3;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Any exception raised while the pending fragment work is finished is printed, and the
            // pager continues.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
