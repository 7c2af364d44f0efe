/*
 * Robolectric tests drive MainActivity: all twelve cards must show text and open a section whose
 * list matches its resource array, the about and exit menu items are checked, and the message
 * dialog is filled and sent. JUnit builds a new instance for every test, so each test gets a fresh
 * activity and a freshly deleted database file.
 */
package renvovio.hadisisharif

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowToast.*
import java.io.File
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val res = activity.resources
    /**
     * Deleting the file first lets xabarSaqlanadi count only its own messages and lets the
     * empty-field test prove nothing was written.
     */
    private val fayl = File("target/firebase-test.json").apply { delete(); System.setProperty("firebase.database.file", path) }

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
        // Allowing everything but exit turns System.exit into an exception whose message is the
        // status, expected here to be -1, so the JVM keeps running; finally removes the manager
        // for later tests.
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
            // The started intent names the activity class, so the section is built by reflection
            // from that class together with the intent.
            val bolim = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            assertEquals(matn(karta(i).getChildAt(0)), bolim.title)
            val list = bolim.findViewById<ExpandableListView>(R.id.expandableListView)
            val a = list.expandableListAdapter
            // Group j must be title j with one child, text j; for example, a 3-text array gives 3
            // groups of one child each.
            assertEquals(res.getStringArray(id(matnlar[i - 1], "array")).mapIndexed { j, t -> res.getStringArray(R.array.hadis_titles)[j] to listOf(t) },
                List(a.groupCount) { j -> matn(a.getGroupView(j, false, null, list)) to List(a.getChildrenCount(j)) { matn(a.getChildView(j, it, true, null, list)) } })
        }
    }

    private fun yubor(ism: String, email: String, xabar: String) {
        shadowOf(activity).clickMenuItem(R.id.m_xabar)
        val oyna = getLatestDialog()
        mapOf(R.id.editIsm to ism, R.id.editEmail to email, R.id.txtXabar to xabar).forEach { (id, s) -> oyna.findViewById<EditText>(id).setText(s) }
        oyna.findViewById<RatingBar>(R.id.txtRating).rating = 3.5f
        oyna.findViewById<Button>(android.R.id.button1).performClick()
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun xabarSaqlanadi() {
        yubor("Ali", "ali@pochta.uz", "Salom")
        yubor("Ali", "ali@pochta.uz", "Salom")
        // Two sends leave two push keys, and each saved object has five fields, with its id equal
        // to its key and the rating stored as the string 3.5.
        val xabarlar = JSONObject(fayl.readText()).getJSONObject("xabarlar")
        val key = xabarlar.keys().next()
        val x = xabarlar.getJSONObject(key)
        assertEquals(listOf(2, 5, key, "Ali", "ali@pochta.uz", "Salom", "3.5"),
            listOf(xabarlar.length(), x.length(), x["id"], x["name"], x["email"], x["xabar"], x["rating"]))
        assertEquals(R.id.custom_layout, getLatestToast().view!!.id)
        // Nothing here creates target/-, so the write fails and the third send must add no toast
        // to the two from the saved messages.
        System.setProperty("firebase.database.file", "target/-/x")
        yubor("Ali", "ali@pochta.uz", "Salom")
        assertEquals(2, shownToastCount())
    }

    @Test
    fun boshMaydonOzToastiniBeradi() {
        yubor("", "ali@pochta.uz", "Salom")
        assertEquals("Ismingizni kiriting!", getTextOfLatestToast())
        yubor("Ali", "", "Salom")
        assertEquals("Email addresingizni kiriting!", getTextOfLatestToast())
        yubor("Ali", "ali@pochta.uz", "")
        assertEquals("Xabaringizni kiriting!", getTextOfLatestToast())
        // Each empty field gets its own toast, and none of them may reach the database file.
        assertFalse(fayl.exists())
    }
}
