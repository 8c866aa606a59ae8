/*
 * Two tabs of a live broadcast's screen both read the activity-scoped LiveDetailViewModel, which
 * they share with the screen. The description tab shows the detail and lists the replayable
 * programmes above a paged list of related broadcasts, all in one ConcatAdapter. It starts that
 * paging when the first detail arrives. Picking a programme or booking writes back into the shared
 * model, and the model's next detail emission redraws the booking button. The messages tab is a
 * single RecyclerView, fed either by the chat or by the anchor updates, as chosen by the argument
 * newInstance sets.
 */
package com.welmenia.media.news.ui.fragment.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.databinding.NewsFragmentLiveDescreptionBinding
import com.welmenia.media.news.databinding.NewsFragmentLiveItemChatBinding
import com.welmenia.media.news.model.ChatRoomModel
import com.welmenia.media.news.model.LookBackModel
import com.welmenia.media.news.ui.adapter.layout.OfficialNewsAdapter
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.LiveDetailViewModel
import com.welmenia.media.news.viewmodels.PagedListViewModel
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.utils.PagedCreator

/**
 * A live broadcast's description: its text, the booking of a broadcast still to come, the
 * programmes that can be watched again and, page by page, more broadcasts.
 */
class LiveDescriptionFragment : Fragment(R.layout.news_fragment_live_descreption) {
    private val binding: NewsFragmentLiveDescreptionBinding by viewBinding()
    private val liveViewModel: LiveDetailViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the loaded pages outlive a recreated view, while the broadcast
     * state lives in the activity.
     */
    private val moreViewModel: PagedListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val programmes = object : BaseQuickAdapter<LookBackModel, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            // Apart from the types of the broadcasts' rows, which share the list's view types.
            override fun getDefItemViewType(position: Int) = 100

            override fun convert(holder: BaseViewHolder, item: LookBackModel) {
                holder.setText(android.R.id.text1, item.title).setText(android.R.id.text2, "${item.startTime.orEmpty()} - ${item.endTime.orEmpty()}")
            }
        }
        // The chosen programme goes into the shared model's playLiveData, for whatever observes
        // that model.
        programmes.setOnItemClickListener { _, _, position -> liveViewModel.playLiveData.value = programmes.getItem(position) }
        val more = OfficialNewsAdapter(null, null)
        // Programmes come first, so their rows sit above the related broadcasts.
        binding.recycleView.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), programmes, more)
        binding.refreshLayout.follow(viewLifecycleOwner, moreViewModel, moreViewModel.noMoreLiveData)
        moreViewModel.itemsLiveData.observe(viewLifecycleOwner) { more.setList(it) }
        liveViewModel.programmeLiveData.observe(viewLifecycleOwner) { programmes.setList(it) }
        liveViewModel.detailLiveData.observe(viewLifecycleOwner) { live ->
            binding.stateLayout.showContent()
            binding.tvDescribe.text = live.description
            binding.liStatus.isVisible = live.liveStatus == 0
            binding.btnAppointment.setText(if (live.isAppointment) R.string.news_live_booked else R.string.news_live_book)
            // appoint() marks the held detail as booked and posts it again, which reruns this
            // observer: the label turns to booked and the button is disabled, so a booked
            // broadcast cannot be booked a second time.
            binding.btnAppointment.isEnabled = !live.isAppointment
            binding.btnAppointment.throttleClick { requireContext().withLogin { liveViewModel.appoint() } }
            // Paging starts only while the related list has never loaded, so later detail
            // emissions, such as the one after booking, do not restart it, and neither does a view
            // rebuilt over the retained model.
            if (moreViewModel.itemsLiveData.value == null) {
                // Each requested page number is sent to moreRelatedLives together with the id of
                // this detail.
                moreViewModel.pageSource = { page ->
                    Api.service.moreRelatedLives(PagedCreator.builder().current(page).model(mapOf("id" to live.id)).build().adapt())
                }
                moreViewModel.load(false)
            }
        }
    }
}

/**
 * The anchor's updates or the chat of a live broadcast, newest last.
 */
class LiveMessagesFragment : Fragment() {
    private val liveViewModel: LiveDetailViewModel by activityViewModels()

    /**
     * The fragment holds the adapter, not the view, so a RecyclerView rebuilt in onCreateView
     * reuses it along with its current rows.
     */
    private val adapter = object : BaseQuickAdapter<ChatRoomModel, BaseViewHolder>(R.layout.news_fragment_live_item_chat) {
        override fun convert(holder: BaseViewHolder, item: ChatRoomModel) {
            val bind = NewsFragmentLiveItemChatBinding.bind(holder.itemView)
            imageLoaderOf().loadCircleImage(bind.ivHead, item.headUrl, R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
            bind.tvNewsName.text = item.nickName
            bind.tvNewsContent.text = item.content
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LiveMessagesFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without newInstance.
        if (requireArguments().getBoolean(KEY_CHAT)) {
            liveViewModel.chatLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
        } else {
            // Anchor updates are mapped onto ChatRoomModel, with null as the third constructor
            // argument, so one row layout serves both tabs.
            liveViewModel.anchorLiveData.observe(viewLifecycleOwner) { list ->
                adapter.setList(list.map { ChatRoomModel(it.id, it.author, null, it.content, it.createTime) })
            }
        }
    }

    companion object {
        private const val KEY_CHAT = "chat"

        fun newInstance(chat: Boolean) = LiveMessagesFragment().apply { arguments = bundleOf(KEY_CHAT to chat) }
    }
}
