/*
 * Tabbed screen of a patient's vital signs, with one VitalSignsFragment per entry in tabTypes, all
 * given the same personalId. The fragments are built once in initViews and served by a pager
 * adapter. The tab titles come from tabTitles by position, so tabTypes and tabTitles must stay the
 * same length and in the same order.
 */
package com.welbebex.pharmacist.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.databinding.ActivityVitalSignsBinding
import com.welbebex.pharmacist.fragment.VitalSignsFragment

class PatientVitalSignsActivity : BaseActivity() {

    companion object {
        /**
         * Passes the id under the key "personalId", which handleIntent reads back.
         */
        fun start(activity: Activity, personalId: String) {
            val intent = Intent(activity, PatientVitalSignsActivity::class.java)
            intent.putExtra("personalId", personalId)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays "" unless handleIntent sets it. Its value at the time initViews runs is copied into
     * every fragment.
     */
    private var personalId: String = ""

    private lateinit var pagerAdapter: FragmentPagerAdapter
    private val fragments: ArrayList<Fragment> = ArrayList()
    // Vital sign type shown on each tab, in the order of tabTitles
    private val tabTypes = intArrayOf(0, 2, 6, 7, 8, 9)
    private val tabTitles = arrayOf("所有", "血压", "体温", "呼吸频次", "心率", "血氧")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBindingLayout(R.layout.activity_vital_signs)
    }

    override fun initViews() {
        initToolbar()
        // Six types give six fragments; each captures the personalId current at this point.
        tabTypes.forEach { type ->
            fragments.add(VitalSignsFragment.newInstance(personalId, type))
        }

        // With this behavior, only the visible page's fragment is moved to the resumed state.
        pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // The position indexes tabTitles directly, which is safe only while it has as many
            // entries as fragments.
            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }

        }
        (binding as ActivityVitalSignsBinding).apply {
            viewPager.adapter = pagerAdapter
            // With six fragments the limit is 5, so every page stays created after the first
            // swipe, not just the neighbours.
            viewPager.setOffscreenPageLimit(fragments.size - 1)
            tabLayout.setupWithViewPager(viewPager)
        }

    }

    override fun handleIntent(intent: Intent) {
        personalId = intent.getStringExtra("personalId") ?: ""
    }

}
