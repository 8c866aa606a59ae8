/*
 * Shows the start screen, then opens the main screen once. onCreate reads the stored ad and keeps
 * only the items whose image has a download path. It then shows those items in a looping banner
 * with a countdown, or shows the launch animation for two seconds. Both paths end in countDown,
 * whose coroutine calls toMain at the end. A banner tap or a skip tap can call toMain first; the
 * mainStarted flag and the cancelled job stop it from running a second time.
 */
package com.welmenia.media.main.ui.activitys.launcher

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.welmenia.media.internal.AppActivity
import com.welmenia.media.main.R
import com.welmenia.media.main.databinding.MainActivityLauncherBinding
import com.welmenia.media.main.model.AdItem
import com.welmenia.media.provider.main.startMainWithParams
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.ResourcesCompat
import com.welmenia.media.utils.download.getDownloadFilePath
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The start screen: the ads downloaded on the last run, with their countdown and skip, else the
 * launch animation; then the main screen.
 */
class LauncherActivity : AppActivity() {
    private lateinit var binding: MainActivityLauncherBinding
    /**
     * Kept so that toMain can stop the countdown when the user leaves early.
     */
    private var countdown: Job? = null
    private var mainStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val ad = MMKVHelper.instance.getAdModel()
        // Only ads whose image is already on the device are shown.
        val items = ad?.voList.orEmpty().filter { !it.imageUrl?.getDownloadFilePath().isNullOrEmpty() }
        // The animation is used when there is no stored ad, none of its images is on the device,
        // or its count time is 0 or less.
        if (ad == null || items.isEmpty() || ad.countTime() <= 0) {
            binding.banner.visibility = View.GONE
            binding.countRoot.visibility = View.GONE
            binding.gifImageView.setImageResource(ResourcesCompat.getLauncherGifDrawableId())
            countDown(LAUNCH_SECONDS)
            return
        }
        binding.gifImageView.visibility = View.GONE
        binding.banner.setAdapter(object : BannerImageAdapter<AdItem>(items) {
            override fun onBindView(holder: BannerImageHolder, data: AdItem, position: Int, size: Int) {
                // Banner images load from the downloaded file, not from the network.
                Glide.with(holder.imageView).load(data.imageUrl?.getDownloadFilePath()).into(holder.imageView)
            }
        }).setLoopTime(ad.intervalTime())
        binding.banner.setOnBannerListener { data, _ ->
            val item = data as AdItem
            // toMain runs first, so the countdown is stopped and the launcher finishing before the
            // ad's target opens.
            toMain()
            startDetails(item.jumpType, item.jumpContentType, item.jumpId, item.jumpUrl, item.name, isAdvertisement = true)
        }
        // A skippable ad ends on a tap of its countdown.
        if (ad.isSkipAd()) binding.countRoot.setOnClickListener { toMain() }
        countDown(ad.countTime())
    }

    private fun countDown(seconds: Int) {
        // lifecycleScope cancels the coroutine when the activity is destroyed, so a launcher that
        // has gone never calls toMain later.
        countdown = lifecycleScope.launch {
            // Counts in whole seconds: with 3 it shows 3, 2, 1, one second each, then calls
            // toMain; with 0 or less the loop is skipped and toMain runs at once.
            for (left in seconds downTo 1) {
                binding.countView.text = getString(R.string.main_launcher_skip, left)
                delay(1000)
            }
            toMain()
        }
    }

    private fun toMain() {
        // The countdown end, a banner tap and a skip tap can each arrive here; only the first one
        // acts.
        if (mainStarted) return
        mainStarted = true
        countdown?.cancel()
        startMainWithParams()
        finish()
    }

    companion object {
        /** How long the launch animation shows when there is no ad. */
        private const val LAUNCH_SECONDS = 2
    }
}
