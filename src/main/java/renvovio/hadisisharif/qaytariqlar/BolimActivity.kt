/*
 * Shows one section: onCreate sets the layout and a title from a string resource, then setTexts
 * pairs each text of the section's array with the hadis_titles entry at the same index and gives
 * both lists to the expandable list adapter. Subclasses only pick the title string and the array.
 */
package renvovio.hadisisharif.qaytariqlar

import android.os.Bundle
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import renvovio.hadisisharif.ExpandableListViewAdapter
import renvovio.hadisisharif.R

open class BolimActivity(private val sarlavha: Int, private val matnlar: Int) : AppCompatActivity() {
    val titleS = mutableListOf<String>()
    val subTitle = mutableListOf<MutableList<String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setTexts, which looks up the list view inside it.
        setContentView(R.layout.kitob_saxifalari)
        title = getString(sarlavha)
        setTexts()
    }

    /**
     * Loops over the section array, so hadis_titles needs at least as many entries or the lookup
     * throws, and extra titles go unused. Each group holds exactly one child, the whole text.
     */
    fun setTexts() {
        val titleArr = resources.getStringArray(R.array.hadis_titles)
        val subArr = resources.getStringArray(matnlar)
        for (i in subArr.indices) {
            titleS.add(titleArr[i])
            subTitle.add(mutableListOf(subArr[i]))
        }
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(
            ExpandableListViewAdapter(this, titleS, subTitle)
        )
    }
}

class IslomningOzagiActivity : BolimActivity(R.string.islomning_ozagi_qaytariqlar, R.array.islomning_ozagi)
class HayvonlargaActivity : BolimActivity(R.string.hayvonlarga_qaytariqlar, R.array.hayvonlarga)
class NikohgaActivity : BolimActivity(R.string.nikohga_qaytariqlar, R.array.nikohga)
class KiyinishdagiActivity : BolimActivity(R.string.kiyinishdagi_qaytariqlar, R.array.kiyinishga)
class IchimliklargaActivity : BolimActivity(R.string.ichimliklarga_qaytariqlar, R.array.ichimliklarga)
class FitratniActivity : BolimActivity(R.string.fitratni_qaytariqlar, R.array.fitratni)
class IbodatgaActivity : BolimActivity(R.string.ibodatga_qaytariqlar, R.array.ibodatga)
class AxloqActivity : BolimActivity(R.string.axloq_qaytariqlar, R.array.axloq)
class NamozgaActivity : BolimActivity(R.string.namozga_qaytariqlar, R.array.namozga)
class AlJomiActivity : BolimActivity(R.string.al_jomi_qaytariqlar, R.array.al_jomi)
