/*
 * Renders a home-list row with a strip of tabs, one per entry in the model's templateSixList,
 * above a three-column grid driven by a Model1Adapter. convert builds a new adapter on each bind
 * and passes it to setupTabLayout. setupTabLayout rebuilds the tabs, wires the selection listener
 * and seeds the grid from the first template. Selecting a tab calls loadTemplates, which fetches
 * that label's template through RemoteRepository and replaces the grid data, or empties the grid
 * on error. compositeDisposable is the only state kept across binds: each request clears it, and
 * each result or error disposes it and sets it to null.
 */
package app.home.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.google.android.material.tabs.TabLayout
import com.dalvodor.qakqak.R
import com.dalvodor.qakqak.model.bean.HomeModelBean
import com.dalvodor.qakqak.model.remote.RemoteRepository
import com.dalvodor.qakqak.ui.home.adapter.Model1Adapter
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import org.reactivestreams.Publisher
import home.HomeItem
import home.ItemNavigator
import app.util.RxSchedulers
import java.util.ArrayList

class HomeTabProvider(context: Context) : BaseItemProvider<HomeItem, BaseViewHolder>() {

    /**
     * Used to inflate tab views, build the grid's layout manager and start navigation.
     */
    private val mContext = context

    /**
     * Holds the in-flight label request; null before the first request and again after each one
     * finishes.
     */
    private var compositeDisposable: CompositeDisposable? = null

    override fun viewType(): Int = 6

    override fun layout(): Int = R.layout.item_tab_page_list_layout

    override fun convert(helper: BaseViewHolder, item: HomeItem, position: Int) {

        val homeModelBean: HomeModelBean? = item.model
        // With no model or an empty template list, the tab strip is hidden and the method returns
        // before any adapter is built or the grid is touched.
        if (homeModelBean == null || homeModelBean.templateSixList.isNullOrEmpty()) {
            helper.setGone(R.id.tabLayout, false)
            return
        }

        helper.setVisible(R.id.tabLayout, true)

        // The first argument is the first template's contentType, or 0 when the list's first
        // element or its contentType is null.
        val homeAdapter2 = Model1Adapter(
            homeModelBean.templateSixList?.firstOrNull()?.contentType
                ?: 0, false, false, true
        )

        // The row model's contentType and typeKey are force-unwrapped, so both must be non-null by
        // the time a grid item is clicked.
        homeAdapter2.setOnItemClickListener { adapter, view, position ->
            ItemNavigator.navigate(
                mContext, item.model.contentType!!, adapter.data[position] as HomeModelBean.ModelBean,
                item.model.typeKey!!
            )
        }

        setupTabLayout(helper, homeAdapter2, homeModelBean)
    }

    override fun onClick(helper: BaseViewHolder, data: HomeItem, position: Int) {

    }

    override fun onLongClick(helper1: BaseViewHolder, data: HomeItem, position: Int): Boolean {
        return false
    }

    private fun setupTabLayout(
        helper: BaseViewHolder,
        homeAdapter2: Model1Adapter,
        homeModelBean: HomeModelBean
    ) {

        val tabLayout = helper.getView<TabLayout>(R.id.tabLayout)
        // The holder's TabLayout is reused across binds, so old tabs are removed before new ones
        // are added.
        tabLayout.removeAllTabs()

        homeModelBean.templateSixList?.forEach { template ->
            val tab = tabLayout.newTab()
            tab.customView = createTabView(template.labelName ?: "")
            tabLayout.addTab(tab)
        }

        // Drops listeners from earlier binds so a recycled view does not keep loading into a
        // previous row's adapter.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position indexes templateSixList, so the third tab loads
                // templateSixList[2].id; a null tab falls back to index 0, and a missing id to 0.
                loadTemplates(
                    homeAdapter2,
                    homeModelBean, homeModelBean.templateSixList?.get(tab?.position ?: 0)?.id ?: 0
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Select the first tab once the tabs have been laid out
        tabLayout.postDelayed({
            tabLayout.getTabAt(0)?.select()
        }, 20)

        val rv = helper.getView<RecyclerView>(R.id.rv1)
        rv.layoutManager = GridLayoutManager(mContext, 3)
        rv.adapter = homeAdapter2

        // Fills the grid with the first template's items before any request returns: contentType 1
        // picks videoList, and any other value picks novelList.
        homeAdapter2.setNewData(
            if (homeModelBean.contentType == 1) {
                homeModelBean.templateSixList?.firstOrNull()?.videoList
            } else {
                homeModelBean.templateSixList?.firstOrNull()?.novelList
            }
        )
    }

    fun loadTemplates(
        homeAdapter2: Model1Adapter?,
        homeModelBean: HomeModelBean,
        labelId: Int
    ) {
        compositeDisposable?.clear()
        // subscribe returns a Disposable, which is added to the container below so that the next
        // call's clear can cancel it.
        var flowable = RemoteRepository.getInstance().getLabelTemplateInfo(labelId)
            .compose { upstream: Flowable<HomeModelBean.TemplateSixListBean> -> TemplateMapper.invoke(upstream) }
            .subscribe({
                // Once the request finishes, the container is dropped, and the next call creates a
                // fresh one.
                compositeDisposable?.dispose()
                compositeDisposable = null
                if (null != homeAdapter2) {
                    homeAdapter2.setNewData(if (homeModelBean.contentType == 1) {
                        it?.videoList
                    } else {
                        it?.novelList
                    })
                }
            }, {
                compositeDisposable?.dispose()
                compositeDisposable = null
                if (null != homeAdapter2) {
                    // On error the grid is emptied, so items from the previously selected tab are
                    // not left showing.
                    homeAdapter2.setNewData(ArrayList())
                }
            })

        // A new request cancels any still running and reuses the existing container.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(flowable)
    }

    companion object {

        /**
         * Serves as the compose transformer in loadTemplates and delegates to
         * RxSchedulers.applyIoToMainSchedulers.
         */
        object TemplateMapper : (Flowable<HomeModelBean.TemplateSixListBean>) -> Publisher<HomeModelBean.TemplateSixListBean> {
            override fun invoke(upstream: Flowable<HomeModelBean.TemplateSixListBean>): Publisher<HomeModelBean.TemplateSixListBean> {
                return RxSchedulers.applyIoToMainSchedulers(upstream)
            }
        }
    }

    private fun createTabView(labelName: String): View {
        val tabView = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null)
        val tvLabel = tabView.findViewById<TextView>(R.id.mTvLabel)
        // If the layout has no mTvLabel, the view is returned without a label.
        tvLabel?.text = labelName
        return tabView
    }
}
