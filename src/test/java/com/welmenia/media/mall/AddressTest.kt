/*
 * Robolectric tests of the mall address screen against the test back end: adding, editing and
 * deleting an address, and two saves that are refused. The companion helpers read the stored
 * addresses from the back end's "mall" area, open AddressActivity with an optional address in the
 * "intent_data" extra, fill the form through its binding and the region picker, and check that the
 * screen finished with RESULT_OK. Every outcome is checked both on screen and in the stored data,
 * looked up by receiver name.
 */
package com.welmenia.media.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.welmenia.media.mall.databinding.MallAddressBinding
import com.welmenia.media.mall.model.AddressBean
import com.welmenia.media.mall.ui.activity.AddressActivity
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.TenantOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startMall()

        /**
         * Each stored entry is parsed with Gson, and the first one whose receiverName matches is
         * returned. The result is null when nothing matches, which is how a deletion is confirmed.
         */
        fun stored(name: String): AddressBean? = Backend.server.area("mall").getAsJsonArray("addresses")
            .map { Gson().fromJson(it, AddressBean::class.java) }.firstOrNull { it.receiverName == name }

        fun open(address: AddressBean? = null): Pair<AddressActivity, MallAddressBinding> {
            // With no address the extra is null, and the screen opens as a new, empty form.
            val activity = launch(AddressActivity::class.java, Intent().putExtra("intent_data", address))
            return activity to MallAddressBinding.bind(activity.content)
        }

        /** Fills the fields and picks province, city and district by their places in the picker's lists. */
        fun MallAddressBinding.fill(name: String, phone: String, vararg region: Int) {
            etReceiverName.setText(name)
            etPhone.setText(phone)
            etAddress.setText("科技园1号")
            // With no region indices the picker is never opened, so the region field holds only
            // what the caller types into it.
            if (region.isEmpty()) return
            tap(etLocation)
            val list = apvAddress.findViewById<ListView>(R.id.lv_picker)
            // The same ListView is clicked once per level, in order: province, then city, then
            // district. With 2, 1, 1 the field reads "广东省 | 深圳市 | 南山区".
            region.forEach { list.performItemClick(null, it, 0) }
            tap(apvAddress.findViewById(R.id.tv_picker_sure))
        }

        /**
         * Both conditions must hold. A screen that closes without RESULT_OK keeps the wait
         * failing.
         */
        fun Activity.finishedOk(): Boolean = isFinishing && shadowOf(this).resultCode == Activity.RESULT_OK
    }

    @Test
    fun anAddressIsAddedEditedAndDeleted() {
        val (add, binding) = open()
        binding.fill("王五", "13700000000", 2, 1, 1)
        assertEquals("广东省 | 深圳市 | 南山区", binding.etLocation.text.toString())
        assertFalse(binding.pickerRoot.visibility == View.VISIBLE)
        tap(binding.btnSave)
        // Saving goes through the back end, so the test waits for the screen to close instead of
        // checking right away.
        waitUntil { add.finishedOk() }
        val added = stored("王五")!!
        assertEquals(listOf("广东省", "深圳市", "南山区"), listOf(added.receiverProvince, added.receiverCity, added.receiverRegion))

        // The region is left as it was, whatever the location says: the edit saves it unchanged.
        val here = WeatherLiveModel("四川省", "广元市", "青川县")
        // The location is offered two ways, through the tenant's weather and through the live data
        // posted after the screen opens. Both sources that could fill the region are therefore
        // tried.
        TenantOwner.instance.weather = here
        val (edit, editing) = open(added)
        LocationManager.getInstance().liveWeather.post(here)
        settle(300)
        // The shared singleton is cleared so that later tests do not see this location.
        TenantOwner.instance.weather = null
        assertEquals("广东省 | 深圳市 | 南山区", editing.etLocation.text.toString())
        editing.etAddress.setText("科技园2号")
        tap(editing.btnSave)
        waitUntil { edit.finishedOk() }
        // Comparing against a copy that differs only in receiverAddress proves that province, city
        // and region were saved unchanged.
        assertEquals(added.copy(receiverAddress = "科技园2号"), stored("王五"))

        // The freshly stored record is passed in, because "added" no longer matches it after the
        // edit.
        val (delete, deleting) = open(stored("王五"))
        tap(deleting.tvDelete)
        waitUntil { delete.finishedOk() }
        assertNull(stored("王五"))
    }

    @Test
    fun anAddressIsNotSavedWithABadPhoneOrWithoutAPickedRegion() {
        val (badPhone, binding) = open()
        // A region is picked here, so the phone number is the only thing that can fail.
        binding.fill("赵六", "12345", 0, 0, 0)
        tap(binding.btnSave)
        settle(300)
        assertEquals("请输入正确的手机号", toastText())
        assertFalse(badPhone.isFinishing)

        // Text in the region field is not enough: the region must come from the picker or the location.
        val (noRegion, fresh) = open()
        // No indices are passed, so the picker stays untouched and only typed text reaches the
        // region field.
        fresh.fill("赵六", "13600000000")
        fresh.etLocation.setText("北京市")
        tap(fresh.btnSave)
        settle(300)
        assertEquals("请选择所在地区", toastText())
        assertFalse(noRegion.isFinishing)
        assertNull(stored("赵六"))
    }

    /**
     * The text is taken from the toast's own message view when it has one; otherwise the plain
     * toast text is used.
     */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()
}
