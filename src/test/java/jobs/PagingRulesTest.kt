/*
 * Checks PagingSourceBase's first-load flag when initialize is called again while a load is still
 * waiting for its answer. A scripted source records each isFirstLoad it is given and holds its
 * first fetch on a CompletableDeferred, so the test decides when that load answers. The calls run
 * in a fixed order: initialize, start a load, initialize again, release the load, then two more
 * loads.
 */
package jobs

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import app.paging.PagingSourceBase
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pages' paging rule: the first load after the source is initialized starts the list over, later loads append. */
@RunWith(RobolectricTestRunner::class)
class PagingRulesTest {
    /** A screen's refresh initializes its source again while the first load still waits for its answer (the home at start). */
    @Test
    fun aLoadAnsweredAfterTheSourceIsInitializedAgainLeavesTheNextLoadFirst() = runBlocking {
        val firstLoads = ArrayList<Boolean>()
        val answer = CompletableDeferred<Unit>()
        val source = object : PagingSourceBase<String, String>() {
            override suspend fun fetchPage(params: LoadParams<String>, isFirstLoad: Boolean): CommonResult<List<String>> {
                firstLoads += isFirstLoad
                // Only the first fetch suspends. Later fetches answer at once.
                if (firstLoads.size == 1) answer.await()
                return CommonResult(Status.SUCCESS, listOf("row"))
            }
            // A null next key makes every load a single page.
            override fun computeNextKey(data: List<String>?): String? = null
        }
        // Each initialize gets fresh LiveData objects and zeros, so only the reset of the source
        // matters here.
        fun initialize() = source.initialize(MutableLiveData(), MutableLiveData(), 0, 0, 0)
        val params = PagingSource.LoadParams.Refresh<String>(null, 1, false)
        initialize()
        // UNDISPATCHED runs the load at once on this thread until it suspends in await, so the
        // first fetch has already recorded true before the second initialize.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { source.load(params) }
        initialize()
        // The stale first load finishes only after the source has been initialized again.
        answer.complete(Unit)
        waiting.await()
        source.load(params)
        source.load(params)
        // Trace: the first fetch gets true, the fetch after the second initialize still gets true
        // although the stale load finished after it, and the last fetch gets false.
        assertEquals(listOf(true, true, false), firstLoads)
    }
}
