package renvovio.hadisisharif

import android.app.Activity
import android.view.ViewGroup
import android.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val res = activity.resources

    private fun id(name: String, type: String) = res.getIdentifier(name, type, activity.packageName)

    private fun karta(i: Int) = activity.findViewById<ViewGroup>(id("card$i", "id"))

    private fun matn(view: Any) = (view as TextView).text.toString()

    @Test
    fun onIkkiKartaKorinadi() {
        assertTrue((1..12).all { karta(it).isShown && matn(karta(it).getChildAt(0)).isNotEmpty() })
    }

    @Test
    fun haqidaOynasiOchiladi() {
        shadowOf(activity).clickMenuItem(R.id.m_haqida)
        assertTrue(getLatestDialog().isShowing)
        assertEquals(res.getString(R.string.haqida), matn(getLatestDialog().findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0)))
    }

    @Test
    fun chiqishJarayonniTugatadi() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("$status")
        })
        try {
            assertEquals("-1", assertThrows(SecurityException::class.java) { shadowOf(activity).clickMenuItem(R.id.m_chiqish) }.message)
        } finally {
            System.setSecurityManager(null)
        }
    }

    @Test
    fun kartaOzBoliminiOchadi() {
        val matnlar = "islomning_ozagi hayvonlarga nikohga kiyinishga ovqatlanishga ichimliklarga fitratni savdo ibodatga axloq namozga al_jomi".split(" ")
        for (i in 1..12) {
            karta(i).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            val bolim = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            assertEquals(matn(karta(i).getChildAt(0)), bolim.title)
            val list = bolim.findViewById<ExpandableListView>(R.id.expandableListView)
            val a = list.expandableListAdapter
            assertEquals(res.getStringArray(id(matnlar[i - 1], "array")).mapIndexed { j, t -> res.getStringArray(R.array.hadis_titles)[j] to listOf(t) },
                List(a.groupCount) { j -> matn(a.getGroupView(j, false, null, list)) to List(a.getChildrenCount(j)) { matn(a.getChildView(j, it, true, null, list)) } })
        }
    }
}
