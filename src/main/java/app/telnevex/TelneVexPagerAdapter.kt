/*
 * Backs a ViewPager2 with one TelneVexFragment per slug, in slug order, with every fragment
 * getting the same listener and receiving its own slug through its arguments bundle.
 */
package app.telnevex

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sydarix.qub.toolbox.telneVex.TelneVexFragment
import com.sydarix.qub.toolbox.telneVex.TelneVexFragmentArgs

class TelneVexPagerAdapter(
    private val slugs: Array<String>,
    private val telneVexViewPagerListener: TelneVexViewPagerListener,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return slugs.size
    }

    override fun createFragment(position: Int): Fragment {
        return TelneVexFragment(telneVexViewPagerListener).apply {
            // Position indexes slugs directly; getItemCount keeps it in range.
            arguments = TelneVexFragmentArgs(slugs[position]).toBundle()
        }
    }

}
